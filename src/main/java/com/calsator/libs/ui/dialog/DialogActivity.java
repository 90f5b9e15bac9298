/*
 * Has no layout of its own: onCreate reads the advert and shows ConfirmDialog with itself as the
 * listener, and each answer ends the activity.
 */
package com.calsator.libs.ui.dialog;

import android.app.Activity;
import android.os.Bundle;

import com.calsator.libs.bean.AdvertModel;
import com.calsator.libs.core.display.AdDisplayManager;

/**
 * 非 WiFi 网络下确认下载，确定后交给 AdDisplayManager。广告取自 AdvertModel 类型的 extra "bean"。
 */
public class DialogActivity extends Activity implements ConfirmDialog.ConfirmListener {

    private AdvertModel advert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        advert = (AdvertModel) getIntent().getSerializableExtra("bean");
        // Without an advert there is nothing to confirm, so the activity closes before any dialog
        // appears.
        if (advert == null) {
            finish();
            return;
        }
        ConfirmDialog.create(this, "当前为非WiFi网络，确定继续下载吗？", this).show();
    }

    @Override
    public void onDialogConfirm() {
        AdDisplayManager.getInstance().show(advert);
        // Finishing after show() keeps the activity alive only as long as the dialog.
        finish();
    }

    @Override
    public void onDialogCancel() {
        finish();
    }
}
