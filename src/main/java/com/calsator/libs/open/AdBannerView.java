/*
 * A FrameLayout subclass whose only constructor is protected and passes a null Context to
 * FrameLayout.
 */
package com.calsator.libs.open;

import android.widget.FrameLayout;

public class AdBannerView extends FrameLayout {

    protected AdBannerView() {
        super(null);
    }
}
