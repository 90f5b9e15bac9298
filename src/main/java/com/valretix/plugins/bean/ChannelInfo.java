package com.valretix.plugins.bean;

/**
 * A channel factory's entry: the channel key and the adapter class registered under it.
 */
public class ChannelInfo {

    private final String mKey;
    private final String mQualifiedClassName;

    public ChannelInfo(String key, String qualifiedClassName) {
        mKey = key;
        mQualifiedClassName = qualifiedClassName;
    }

    public String getKey() {
        return mKey;
    }

    public String getQualifiedClassName() {
        return mQualifiedClassName;
    }
}
