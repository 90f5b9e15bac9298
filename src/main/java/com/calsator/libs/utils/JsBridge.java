/*
 * Connects a WebView to a JsBridgeListener. The constructor registers this object as the page's
 * "adBridge" JavaScript object and installs a WebViewClient that forwards page start and page
 * finish. Only the close call arrives on another thread, so it is reposted onto the view. The
 * listener may be set after construction; while it is null, events are dropped.
 */
package com.calsator.libs.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页广告的桥：开启 JavaScript，把页面的开始、加载完成和页面里 window.adBridge.close() 的关闭转给监听者
 */
public class JsBridge {

    private final WebView webView;
    private JsBridgeListener listener;

    public JsBridge(Context context, WebView webView) {
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        // The page can call only the methods marked @JavascriptInterface, here close().
        webView.addJavascriptInterface(this, "adBridge");
        // This replaces any WebViewClient set on the view before this constructor ran.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener != null) {
                    listener.onWebReady();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    listener.onWebLoaded();
                }
            }
        });
    }

    public void setListener(JsBridgeListener listener) {
        this.listener = listener;
    }

    /**
     * 页面调用，在 JavaScript 线程上，转到主线程
     */
    @JavascriptInterface
    public void close() {
        // Posting through the WebView runs the listener on the view's UI thread instead of the
        // JavaScript thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onWebClose();
                }
            }
        });
    }

    public interface JsBridgeListener {
        void onWebReady();

        void onWebLoaded();

        void onWebClose();
    }
}
