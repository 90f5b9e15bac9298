/*
 * Reacts to the end of a touch on the web ad screen once the activity is marked closed. With
 * finishOnClose set, a video ad gets a close report; otherwise a closed HtmlEvent is posted on the
 * bus.
 */
package com.calsator.libs.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.calsator.libs.bean.VideoBean;
import com.calsator.libs.callback.EventBus;
import com.calsator.libs.event.HtmlEvent;
import com.calsator.libs.report.VideoReportEvent;

/**
 * 触碰监听
 *
 * @ClassName: WebAdTouchListener
 */
class WebAdTouchListener implements View.OnTouchListener {
    final WebAdActivity activity;

    WebAdTouchListener(WebAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the finger lift counts, so one tap yields at most one report or event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (activity.closed) {
                if (activity.finishOnClose) {
                    if (activity.advert != null && activity.advert.bean instanceof VideoBean) {
                        VideoBean bean = (VideoBean) activity.advert.bean;
                        if (activity.advert.reportEvent instanceof VideoReportEvent) {
                            ((VideoReportEvent) activity.advert.reportEvent).reportClose(bean);
                        }
                    }
                } else {
                    HtmlEvent htmlEvent = new HtmlEvent();
                    htmlEvent.setClosed(true);
                    EventBus.getInstance().post(htmlEvent);
                }
            }
        }
        // Returning false leaves the touched view to handle the event as usual.
        return false;
    }
}
