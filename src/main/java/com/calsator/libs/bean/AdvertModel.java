/*
 * The ad handed to the display flow after a click. The constructor copies the package name and
 * download address from the bean and takes the target address from the caller.
 */
package com.calsator.libs.bean;

import java.io.Serializable;

/**
 * 点击后交给展示流程的广告：要打开的应用、要下载的地址或要打开的目标地址，以及广告和它的上报事件
 */
public class AdvertModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public String packageName;
    public String downloadUrl;
    public String targetUrl;
    /**
     * FlashBean 或 VideoBean
     */
    public BaseAdBean bean;
    /**
     * FlashReportEvent 或 VideoReportEvent
     */
    public Serializable reportEvent;

    /**
     * Package-private, so only FlashBean.toAdvertModel and VideoBean.toAdvertModel build one. A
     * null bean throws here.
     */
    AdvertModel(BaseAdBean bean, Serializable reportEvent, String targetUrl) {
        this.bean = bean;
        this.reportEvent = reportEvent;
        this.packageName = bean.packageName;
        this.downloadUrl = bean.downloadUrl;
        this.targetUrl = targetUrl;
    }
}
