/*
 * Null-tolerant string helpers plus a first-frame grabber for videos. isEmpty treats null like an
 * empty string, nullToEmpty and encode turn null into one, and encode percent-encodes text as
 * UTF-8.
 */
package com.calsator.libs.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 字符串工具
 */
public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * URL 编码，null 为 ""
     */
    public static String encode(String s) {
        try {
            // URLEncoder uses form encoding, so "a b&c" becomes "a+b%26c".
            return s == null ? "" : URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this line is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 取视频（可为网络地址）的第一帧，取不到时为 null
     */
    public static Bitmap getVideoFrame(String url) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url, new HashMap<String, String>());
            return retriever.getFrameAtTime();
        } finally {
            // Released in finally, so the retriever is freed even when setDataSource throws.
            retriever.release();
        }
    }
}
