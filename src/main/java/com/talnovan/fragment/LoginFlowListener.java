/*
 * Receives the outcome of a third-party sign-in. A success is passed to the server through
 * thirdPartyLogin, and the answer goes to loginFragment.loginCallback. A failure dismisses the
 * loading dialog and toasts the fail text, and a cancel does nothing.
 */
package com.talnovan.fragment;

import com.talnovan.R;
import com.talnovan.service.api.ServiceApi;
import com.talnovan.service.logic.LoginCallback;
import com.talnovan.util.Toaster;

class LoginFlowListener implements LoginCallback {
	final LoginFragment loginFragment;

	LoginFlowListener(LoginFragment loginFragment) {
		this.loginFragment = loginFragment;
	}

	@Override
	public void onFailure() {
		if(this.loginFragment.loadingDialog != null) {
            this.loginFragment.loadingDialog.dismiss();
		}

		Toaster.showToast(this.loginFragment.getActivity().getString(R.string.loginview_text_login_fail) + "-" + "-" + "-");
	}

	@Override
	public void onSuccess(String openId, String accessToken, String nickname, String avatarUrl, int gender, String platform) {
		// A fixed 1 sits between accessToken and nickname, and gender comes before avatarUrl here,
		// the reverse of the order they arrive in.
		ServiceApi.getInstance().thirdPartyLogin(openId, accessToken, 1, nickname, gender, avatarUrl, platform, this.loginFragment.loginCallback);
	}

	@Override
	public void onCancel() {
	}
}
