/*
 * Runnable that holds the native ad itself and reports code -1 with a fixed null-parameter message
 * through onAdFailed, if a callback exists.
 */
package com.valretix.openapi.ad;

class NativeParamsMissingTask implements Runnable {

    final MGNativeImpl owner;

    NativeParamsMissingTask(MGNativeImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.mCallback != null) {
            owner.mCallback.onAdFailed(-1, "activity and blockId won'n be null");
        }
    }
}
