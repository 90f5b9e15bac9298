package com.valretix.openapi.base;

/**
 * What every facade offers.
 */
public interface MGNormalAd {
    String getBlockId();

    void load();
}
