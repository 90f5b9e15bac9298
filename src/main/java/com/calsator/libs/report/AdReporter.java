/*
 * Sends the installedOpen track addresses of the model's bean. A null model, or a bean with no
 * such event, sends nothing.
 */
package com.calsator.libs.report;

import com.calsator.libs.bean.AdvertModel;

/**
 * 点击时应用已安装、直接打开的上报
 */
public class AdReporter {

    /**
     * 发送广告 trackUrls 中 "installedOpen" 的地址
     */
    public static void reportInstalledOpen(AdvertModel ad) {
        if (ad != null) {
            ReportHelper2.track(ad.bean, "installedOpen");
        }
    }
}
