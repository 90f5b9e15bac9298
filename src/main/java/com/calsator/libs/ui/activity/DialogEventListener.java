/*
 * Ties a DialogAdvertActivity to the AdEventListener2 interface. It overrides nothing and only
 * holds the activity reference.
 */
package com.calsator.libs.ui.activity;

import com.calsator.libs.callback.AdEventListener2;

class DialogEventListener implements AdEventListener2 {

    final DialogAdvertActivity activity;

    DialogEventListener(DialogAdvertActivity dialogAdvertActivity) {
        activity = dialogAdvertActivity;
    }
}
