/*
 * Shows an ad landing page or inline HTML in a WebView, using the webUrl, bean, type and is_finish
 * extras. A JsBridge lets the page signal that it has loaded or should close. APK downloads from
 * the page go to handleDownload, which opens an installed app, shows DialogActivity when offline,
 * or hands the model to AdDisplayManager. The close button, and the back key once page history is
 * exhausted, report the close: on the model's VideoReportEvent when is_finish is set, or as an
 * HtmlEvent on EventBus otherwise.
 */
package com.calsator.libs.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.calsator.libs.R;
import com.calsator.libs.bean.AdvertModel;
import com.calsator.libs.bean.VideoBean;
import com.calsator.libs.core.display.AdDisplayManager;
import com.calsator.libs.callback.EventBus;
import com.calsator.libs.utils.ActionHandler;
import com.calsator.libs.utils.JsBridge;
import com.calsator.libs.utils.Logger;
import com.calsator.libs.utils.NetworkUtil;
import com.calsator.libs.utils.PackageUtil;
import com.calsator.libs.event.HtmlEvent;
import com.calsator.libs.report.AdReporter;
import com.calsator.libs.report.VideoReportEvent;
import com.calsator.libs.ui.dialog.DialogActivity;

public class WebAdActivity extends Activity implements View.OnClickListener, JsBridge.JsBridgeListener {

    /**
     * May be null. reportClose, handleDownload and the download handler all check it before use.
     */
    AdvertModel advert;
    //Activity的Tag
    private String tag = getClass().getSimpleName();
    /**
     * Set to true by onWebLoaded.
     */
    boolean closed = false;

    private WebView webView;
    private String url;
    private Context context;
    /**
     * A value of 1 means url holds HTML markup, loaded with no base URL. Any other value loads url
     * as an address.
     */
    private int adType;
    private ActionHandler actionHandler;
    /**
     * From is_finish. It selects which close report reportClose makes.
     */
    boolean finishOnClose;

    /**
     * readIntent must run before loadWebPage, because loading uses url and adType.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qys_dynamic_webview);
        context = this;
        readIntent();
        actionHandler = ActionHandler.getInstance(context);
        Logger.i(tag, "PluginWebAdActivity onCreate url = " + url);
        initViews();
        loadWebPage();
    }

    private void readIntent() {
        //从Intent中拿出数据
        Intent intent = getIntent();
        //url
        url = intent.getStringExtra("webUrl");
        //数据源
        advert = (AdvertModel) intent.getSerializableExtra("bean");
        //广告的类型
        adType = intent.getIntExtra("type", 0);
        //finishOnClose
        finishOnClose = intent.getBooleanExtra("is_finish", false);
    }

    private void initViews() {
        webView = findViewById(R.id.web_view);
        findViewById(R.id.back_tv).setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);
        webView.setOnTouchListener(new WebAdTouchListener(this));
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void loadWebPage() {
        // This activity is the bridge listener, so onWebReady, onWebLoaded and onWebClose come
        // back here.
        new JsBridge(this, webView).setListener(this);
        webView.setDownloadListener(new DownloadHandler());
        if (adType == 1) {
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onWebReady() {
    }

    @Override
    public void onWebLoaded() {
        closed = true;
    }

    @Override
    public void onWebClose() {
        finish();
    }

    /**
     * With finishOnClose, the close is reported only when the model carries a VideoBean and a
     * VideoReportEvent. Otherwise an HtmlEvent with closed set to true is posted on EventBus.
     */
    private void reportClose() {
        if (finishOnClose) {
            if (advert != null && advert.bean instanceof VideoBean && advert.reportEvent instanceof VideoReportEvent) {
                ((VideoReportEvent) advert.reportEvent).reportClose((VideoBean) advert.bean);
            }
        } else {
            HtmlEvent event = new HtmlEvent();
            event.setClosed(true);
            EventBus.getInstance().post(event);
        }
    }

    @Override
    public void onBackPressed() {
        reportClose();
        super.onBackPressed();
    }

    /**
     * The back text steps back in page history when it can, and otherwise finishes without a close
     * report. The close button reports the close and then finishes. Any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        //获取id
        int id = v.getId();
        if (id == R.id.back_tv) {
            if (webView.canGoBack()) {
                //回退
                webView.goBack();
                return;
            }
        } else {
            if (id != R.id.close_btn) {
                return;
            }
            reportClose();
        }
        //关闭
        finish();
    }

    /**
     * Called from the download handler after downloadUrl is set on the model. An installed package
     * is reported and launched. When offline, DialogActivity is started in a new task with the
     * model. When online, AdDisplayManager shows the model.
     */
    private void handleDownload() {
        //没有数据源直接返回
        if (advert == null) {
            return;
        }
        //如果是安装过的 进行跳转
        if (PackageUtil.isInstalled(context, advert.packageName)) {
            //进行上报
            AdReporter.reportInstalledOpen(advert);
            actionHandler.launchApp(advert.packageName);
        } else {
            //判断是否有网络
            if (!NetworkUtil.isNetworkAvailable(context)) {
                //跳转到对话框
                Intent intent = new Intent(context, DialogActivity.class);
                intent.putExtra("bean", advert);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                //有网络
                AdDisplayManager.getInstance().show(advert);
            }
        }
    }

    /**
     * Drops the WebView's child views before passing the low-memory signal on.
     */
    @Override
    public void onLowMemory() {
        //删除内存堆中所有的view
        webView.removeAllViews();
        //直接回收
        System.gc();
        super.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        // Views are removed and the cache is cleared before destroy(), because the WebView must
        // not be used after it is destroyed.
        super.onDestroy();
        //删除内存堆中所有的view
        webView.removeAllViews();
        //清除缓存
        webView.clearCache(true);
        webView.destroy();
        Logger.i(tag, "PluginWebAdActivity onDestroy");
    }

    /**
     * Back steps through page history first. Only when there is none does the key reach the
     * default handling, which leads to onBackPressed and so to reportClose.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断按钮的id  && 是否能够进行  后退
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            //后退视图
            webView.goBack();
            //拦截事件
            return true;
        }
        //如果没有进行操作 返回父类的点击事件
        return super.onKeyDown(keyCode, event);
    }

    //点击下载的事件
    private class DownloadHandler implements DownloadListener {
        /**
         * A download counts as an APK when either the MIME type is the Android package type or the
         * URL ends in .apk; anything else is opened with ACTION_VIEW. With a model, the APK URL
         * becomes its downloadUrl, goes through handleDownload, and this page then finishes.
         * Without a model, the APK is also handed to ACTION_VIEW.
         */
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            //如果不是安装包
            if (!"application/vnd.android.package-archive".equals(mimetype) && (url == null || !url.endsWith(".apk"))) {
                //交给系统打开
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                WebAdActivity.this.startActivity(intent);
            } else {
                if (advert != null) {
                    //拿到地址
                    advert.downloadUrl = url;
                    //控制下载
                    handleDownload();
                    finish();
                } else {
                    //交给系统打开
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    WebAdActivity.this.startActivity(intent);
                }
            }
        }
    }
}
