/*
 * Handles the send-code response. On errorCode 0 it toasts the sent text, disables the send button
 * and starts the fragment's countdownRunnable on a new thread named getsmscode_hand. Otherwise it
 * toasts errorMessage or the obtain-fail string.
 */
package com.talnovan.fragment;

import org.json.JSONObject;

import com.talnovan.R;
import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.util.StringHelper;
import com.talnovan.util.Toaster;

class SendSmsCodeCallback extends JsonApiCallback {

	final RegisterFragment registerFragment;

	SendSmsCodeCallback(RegisterFragment fragment) {
		this.registerFragment = fragment;
	}

	@Override
	public boolean handleJsonResponse(JSONObject json, int errorCode, String errorMessage, int extra, boolean fromCache) {
		if(errorCode == 0) {
			Toaster.showToast(this.registerFragment.getActivity().getString(R.string.bindingphoneview_text_sended_accept));
			// Disabled before the countdown thread starts; no path here enables it again.
			this.registerFragment.sendCodeButton.setEnabled(false);
			(new Thread(this.registerFragment.countdownRunnable, "getsmscode_hand")).start();
		} else {
			Toaster.showToast(StringHelper.isBlank(errorMessage)?this.registerFragment.getActivity().getString(R.string.bindingphoneview_text_obtain_fail):errorMessage);
		}

		return false;
	}
}
