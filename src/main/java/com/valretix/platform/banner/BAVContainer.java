package com.valretix.platform.banner;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Holds a platform's banner view; the adapter places it in the app's container.
 */
public class BAVContainer extends FrameLayout {

    public BAVContainer(Context context) {
        super(context);
    }
}
