package com.valretix.platform.feed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Holds a platform's feed ad view.
 */
public class FeedAdLayout extends FrameLayout {

    public FeedAdLayout(Context context) {
        super(context);
    }
}
