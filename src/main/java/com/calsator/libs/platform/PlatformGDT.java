/*
 * Gets a platform click's details in two steps. requestClickInfo expands the ad's clickUrl and
 * sends a GET. It calls back success only when ret is 0 and data holds both keys. applyClickInfo
 * then writes the results into the bean, replacing its downloadUrl and clickUrl.
 */
package com.calsator.libs.platform;

import com.calsator.libs.bean.BaseAdBean;
import com.calsator.libs.report.ReportHelper2;
import com.calsator.libs.request.AdRequestCallback;
import com.calsator.libs.request.AdRequester;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广点通广告：点击后先从广告的 clickUrl 获取点击信息
 * ({"ret":0,"data":{"clickid":"...","dstlink":"..."}})，写入广告后再跳转。
 */
public class PlatformGDT {

    public static boolean isGdtAd(BaseAdBean bean) {
        return bean != null && "gdt".equals(bean.platform);
    }

    public static void requestClickInfo(BaseAdBean bean, final GdtCallback callback) {
        // Expanded before sending so the recorded touch points go in the request; this expanded
        // address is also what onSuccess hands back.
        final String clickUrl = ReportHelper2.replaceMacros(bean.clickUrl, bean);
        AdRequester.getInstance().get(clickUrl, new AdRequestCallback() {
            @Override
            public void onSuccess(int requestType, String body) {
                try {
                    // A body that is not a JSON object throws JSONException and ends in onFailure.
                    JSONObject answer = new JSONObject(body);
                    JSONObject data = answer.optJSONObject("data");
                    // ret defaults to -1, so an answer without ret fails. {"ret":0} with no data
                    // also fails.
                    if (answer.optInt("ret", -1) == 0 && data != null) {
                        // A missing clickid or dstlink makes getString throw, which also ends in
                        // onFailure.
                        callback.onSuccess(data.getString("clickid"), data.getString("dstlink"), clickUrl);
                        return;
                    }
                } catch (JSONException e) {
                    // 回答不可读，按失败处理
                }
                callback.onFailure();
            }

            @Override
            public void onFailure(int requestType, int errorCode, String msg) {
                callback.onFailure();
            }
        });
    }

    /**
     * 把点击信息写入广告并返回它
     */
    public static <T extends BaseAdBean> T applyClickInfo(T bean, String clickId, String downloadUrl, String clickUrl) {
        // Overwrites in place. Later macro expansion uses the new click id, and AdvertModel built
        // afterwards downloads the dstlink.
        bean.clickId = clickId;
        bean.downloadUrl = downloadUrl;
        bean.clickUrl = clickUrl;
        return bean;
    }
}
