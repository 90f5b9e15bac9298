package com.valretix.ads.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view an app wraps a fixed native ad's layout in, so the ad can watch its display and clicks.
 */
public class NativeAdContainer extends FrameLayout {

    public NativeAdContainer(Context context) {
        super(context);
    }
}
