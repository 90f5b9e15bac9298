/*
 * Ties an AdMediaVideoActivity to the AdEventListener2 interface. It overrides nothing and only
 * holds the activity reference.
 */
package com.calsator.libs.ui.activity;

import com.calsator.libs.callback.AdEventListener2;

class AdMediaEventListener implements AdEventListener2 {

    final AdMediaVideoActivity activity;

    AdMediaEventListener(AdMediaVideoActivity adMediaVideoActivity) {
        activity = adMediaVideoActivity;
    }
}
