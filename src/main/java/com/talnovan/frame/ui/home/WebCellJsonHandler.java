/*
 * Response handler that broadcasts event 262165 when a request succeeds.
 */
package com.talnovan.frame.ui.home;

import com.talnovan.callback.EventBus;
import com.talnovan.net.http.JsonApiCallback;

import org.json.JSONObject;

/**
 * 请求成功后发送通知
 */
class WebCellJsonHandler extends JsonApiCallback {
    final WebVideoCell cell;

    WebCellJsonHandler(WebVideoCell cell) {
        this.cell = cell;
    }


    @Override
    public boolean handleJsonResponse(JSONObject jsonData, int ret, String message, int id, boolean fromCache) {
        // Success means ret 0 with a parsed body. Any other result is ignored, and the method
        // always returns false.
        if (ret == 0 && jsonData != null) {
            EventBus.getInstance().post(262165, 0, 0, null);

        }
        return false;
    }
}
