package com.calsator.libs.ui.activity;

import android.app.Activity;

/**
 * 广告页面的基类
 */
public class BaseActivity extends Activity {
}
