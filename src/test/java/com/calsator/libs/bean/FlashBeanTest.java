package com.calsator.libs.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FlashBeanTest {

    @Test
    public void parseListReadsEachFieldByItsName() {
        FlashBean flash = FlashBean.parseList("[{\"creativeType\":5,\"imageUrl\":\"i.png\",\"useLandingUrl\":true,"
                + "\"imageUrls\":[\"a\",\"b\"],\"trackUrls\":{\"show\":[\"s\"]},\"unknown\":1}]").get(0);
        assertEquals(5, flash.creativeType);
        assertEquals("i.png", flash.getImageUrl());
        assertTrue(flash.useLandingUrl);
        assertEquals(Arrays.asList("a", "b"), flash.imageUrls);
        assertEquals(Collections.singletonList("s"), flash.trackUrls.get("show"));

        VideoBean video = VideoBean.parseList("[{\"title\":\"t\",\"directDownload\":true}]").get(0);
        assertEquals("t", video.title);
        assertTrue(video.directDownload);
    }

    @Test
    public void parseListGivesNoAdsForABadBody() {
        assertTrue(FlashBean.parseList(null).isEmpty());
        assertTrue(FlashBean.parseList("[]").isEmpty());
        assertTrue(FlashBean.parseList("<html>").isEmpty());
        assertTrue(FlashBean.parseList("[{\"creativeType\":\"big\"}]").isEmpty());
    }
}
