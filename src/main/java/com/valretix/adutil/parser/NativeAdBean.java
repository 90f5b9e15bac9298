package com.valretix.adutil.parser;

/**
 * The downloaded material of a native interstitial ad, kept in NativeCacheManager until shown.
 */
public class NativeAdBean {
}
