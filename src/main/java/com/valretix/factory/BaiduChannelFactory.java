/*
 * Lists the Baidu adapter classes by ad type and hands them to callers on request. A static block
 * fills sPlatform once, when the class loads. It maps each ad-type string, such as "Native" or
 * "Feed", to a list of ChannelInfo pairs, each a channel key and a fully qualified adapter class
 * name. injectTo copies one type's pairs into a map owned by the caller, and getCheckerClassName
 * returns a fixed checker class name.
 */
package com.valretix.factory;

import com.valretix.plugins.bean.ChannelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaiduChannelFactory {

    /**
     * Raw map from ad-type string to a List of ChannelInfo. Only the static block writes to it, so
     * lookups see a fixed set of seven types.
     */
    private static final Map sPlatform = new HashMap();

    static {
        List list = new ArrayList<ChannelInfo>();
        list.add(new ChannelInfo("Baidu", "com.valretix.room_baidu.platform.nativead.BaiduNativeAd"));
        sPlatform.put("Native", list);

        list = new ArrayList<ChannelInfo>();
        list.add(new ChannelInfo("Baidu", "com.valretix.room_baidu.platform.video.BaiduVideo"));
        sPlatform.put("Video", list);

        list = new ArrayList<ChannelInfo>();
        list.add(new ChannelInfo("Baidu", "com.valretix.room_baidu.platform.banner.BaiduBanner"));
        sPlatform.put("Banner", list);

        list = new ArrayList<ChannelInfo>();
        list.add(new ChannelInfo("Baidu", "com.valretix.room_baidu.platform.splash.BaiduSplash"));
        sPlatform.put("Splash", list);

        list = new ArrayList<ChannelInfo>();
        list.add(new ChannelInfo("Baidu", "com.valretix.room_baidu.platform.nativead.FixedBaiduNativeAd"));
        sPlatform.put("NativeV2", list);

        // Feed has three entries under distinct keys, so one injectTo("Feed", map) call adds three
        // key-to-class pairs.
        list = new ArrayList<ChannelInfo>();
        list.add(new ChannelInfo("Baidu_V2", "com.valretix.room_baidu.platform.nativead.BaiduVideoFeed"));
        list.add(new ChannelInfo("Baidu_V3", "com.valretix.room_baidu.platform.nativead.BaiduFeedPortraitVideo"));
        list.add(new ChannelInfo("Baidu", "com.valretix.room_baidu.platform.feed.BaiduFeed"));
        sPlatform.put("Feed", list);

        list = new ArrayList<ChannelInfo>();
        list.add(new ChannelInfo("Baidu", "com.valretix.room_baidu.platform.nativead.BaiduTemplate"));
        sPlatform.put("Template", list);
    }

    /**
     * 获取适配的checker类名
     *
     * @return checker类名
     */
    public static String getCheckerClassName() {
        return "com.valretix.room_baidu.check.BaiduChecker";
    }

    /**
     * 注入广告源
     */
    public static void injectTo(String adType, Map injector) {
        if (injector == null) {
            return;
        }
        // An ad type with no entry leaves the injector untouched. Keys already present in the
        // injector are replaced by put.
        Object obj = sPlatform.get(adType);
        if (obj != null) {
            List<ChannelInfo> list = (List<ChannelInfo>) obj;
            for (ChannelInfo info : list) {
                injector.put(info.getKey(), info.getQualifiedClassName());
            }
        }
    }

}
