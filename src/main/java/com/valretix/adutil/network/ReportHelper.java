/*
 * Each public report method only fixes the adType and passes its builder to report. report adds
 * the builder's fields, the app id and the aggregator version to one query string, then queues it
 * through HttpHelper with no callback. Nothing comes back to the caller, and a failed send is only
 * logged.
 */
package com.valretix.adutil.network;

import com.valretix.aggregate.BuildConfig;
import com.valretix.core.ClientProperties;

/**
 * Sends every report as a GET to {server}/report with the query adType, event, blockId, dspId,
 * dspVersion, thirdBlockId, appId and version (the aggregator's); values not set are left out.
 */
public class ReportHelper {

    private static final ReportHelper sInstance = new ReportHelper();

    public static ReportHelper getInstance() {
        return sInstance;
    }

    private ReportHelper() {}

    public void reportInterstitial(Builder builder) {
        report("interstitial", builder);
    }

    public void reportVideo(Builder builder) {
        report("video", builder);
    }

    public void reportFeedAd(Builder builder) {
        report("feed", builder);
    }

    public void reportSplash(Builder builder) {
        report("splash", builder);
    }

    public void reportBanner(Builder builder) {
        report("banner", builder);
    }

    public void reportExpressNative(Builder builder) {
        report("express", builder);
    }

    public void reportFixedNative(Builder builder) {
        report("native", builder);
    }

    private void report(String adType, Builder builder) {
        // The server address is read at every report, so it must be set before the first one; new
        // StringBuilder throws on a null string.
        StringBuilder url = new StringBuilder(ClientProperties.sServerAddress)
                .append("/report?adType=").append(adType);
        append(url, "event", builder.mEventType);
        append(url, "blockId", builder.mBlockId);
        append(url, "dspId", builder.mDspId);
        append(url, "dspVersion", builder.mDspVersion);
        append(url, "thirdBlockId", builder.mThirdBlockId);
        append(url, "appId", ClientProperties.sAppId);
        append(url, "version", BuildConfig.VERSION_NAME);
        // With a null callback the answer body is dropped, and the request waits behind any
        // earlier one on HttpHelper's single background thread.
        HttpHelper.get(url.toString(), null);
    }

    private static void append(StringBuilder url, String name, String value) {
        if (value != null) {
            // Only the value is URL-encoded in UTF-8, so a block id "a b" goes out as blockId=a+b.
            url.append('&').append(name).append('=').append(HttpHelper.encode(value));
        }
    }

    /**
     * What one report says; every setter returns this builder.
     */
    public static class Builder {
        /**
         * These fields are package-private so report can read them directly; a field left null
         * drops its parameter from the query.
         */
        String mEventType;
        String mBlockId;
        String mDspId;
        String mDspVersion;
        String mThirdBlockId;

        public Builder setEventType(String eventType) {
            mEventType = eventType;
            return this;
        }

        public Builder setBlockId(String blockId) {
            mBlockId = blockId;
            return this;
        }

        public Builder setDspId(String dspId) {
            mDspId = dspId;
            return this;
        }

        public Builder setDspVersion(String dspVersion) {
            mDspVersion = dspVersion;
            return this;
        }

        public Builder setThirdBlockID(String thirdBlockId) {
            mThirdBlockId = thirdBlockId;
            return this;
        }
    }
}
