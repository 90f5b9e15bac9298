package com.calsator.libs.report;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.calsator.libs.ServerRule;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.bean.VideoBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ReportHelper2Test {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void clickReportSendsTheClickUrlsWithMacrosReplaced() throws Exception {
        FlashBean bean = new FlashBean();
        bean.clickUrls = Collections.singletonList(rule.server.address()
                + "/track?down=__DOWN_X__,__DOWN_Y__&up=__UP_X__,__UP_Y__&size=__WIDTH__x__HEIGHT__&click=__CLICK_ID__");
        bean.recordTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 12, 34, 0), true);
        bean.recordTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 15, 36, 0), false);
        bean.viewWidth = 320;
        bean.viewHeight = 50;
        bean.clickId = "c&1";

        new FlashReportEvent(2).reportClick(bean);

        ServerRule.await(() -> !rule.server.reports().isEmpty());
        assertEquals(Collections.singletonList("/track?down=12,34&up=15,36&size=320x50&click=c&1"), rule.server.reports());
    }

    @Test
    public void videoUrlsTakeTheScreenSizeAndThePlayState() {
        VideoBean video = new VideoBean();
        video.width = 1080;
        video.playedTime = "5";
        video.completed = 1;
        assertEquals("w=1080&played=5&done=1&down=-999",
                ReportHelper2.buildUrl("w=__WIDTH__&played=__PLAY_TIME__&done=__COMPLETED__&down=__DOWN_X__", video));
    }
}
