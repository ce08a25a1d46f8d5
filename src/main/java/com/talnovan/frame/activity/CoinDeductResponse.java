/*
 * Handles the server reply to a coin spend on the video detail page. On code 0 with a "data"
 * object it shows the returned "value" in the activity's like count and lowers the cached user's
 * coin balance; any other reply changes nothing.
 */
package com.talnovan.frame.activity;

import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.service.logic.UserManager;

import org.json.JSONObject;

/** 扣金币请求响应 */
class CoinDeductResponse extends JsonApiCallback {
    final VideoDetailActivity activity;

    CoinDeductResponse(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleJsonResponse(JSONObject json, int code, String reason, int extra, boolean fromCache) {
        if (code == 0) {
            if (json != null) {
                try {
                    JSONObject data = json.optJSONObject("data");
                    if (data != null) {
                        String coinValue = data.optString("value");
                        activity.likeCountText.setText(coinValue);
                        // The cached balance is lowered by a fixed 5, not set from anything in the
                        // reply.
                        UserManager.getInstance().userInfo.coin -= 5;
                    }
                } catch (Exception e) {
                    return false;
                }
            }
        }
        // Every path, including the caught exception, returns false.
        return false;
    }
}
