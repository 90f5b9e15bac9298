package com.valretix.adutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valretix.adutil.network.HttpHelper;
import com.valretix.adutil.parser.NativeAdBean;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.listener.NativeDownloadListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Interstitial materials: download fetches one, and those whose download has finished are kept
 * here by our block id until shown.
 */
public class NativeCacheManager {

    private static final NativeCacheManager sInstance = new NativeCacheManager();
    private final Map<String, NativeAdBean> mBeans = new ConcurrentHashMap<>();

    public static NativeCacheManager getInstance() {
        return sInstance;
    }

    private NativeCacheManager() {}

    /**
     * Downloads the bean's image into it off the main thread; the listener hears on the main
     * thread whether a picture arrived.
     */
    public void download(final NativeAdBean bean, final NativeDownloadListener listener) {
        HttpHelper.getBytes(bean.getImageUrl(), body -> {
            final Bitmap image = body == null ? null : BitmapFactory.decodeByteArray(body, 0, body.length);
            bean.setImage(image);
            MainThreadScheduler.post(() -> {
                if (image == null) {
                    listener.onDownloadFailed(bean);
                } else {
                    listener.onDownloadSucceeded(bean);
                }
            });
        });
    }

    public void putNativeBean(String ourBlockId, NativeAdBean bean) {
        mBeans.put(ourBlockId, bean);
    }

    public NativeAdBean getNativeBean(String ourBlockId) {
        return mBeans.get(ourBlockId);
    }

    /**
     * Takes the bean out for showing: an ad is shown once.
     */
    public NativeAdBean removeNativeBean(String ourBlockId) {
        return mBeans.remove(ourBlockId);
    }
}
