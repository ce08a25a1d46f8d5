package com.talnovan.fragment;

import com.talnovan.service.api.ServiceApi;
import com.talnovan.service.logic.ThirdPartyAuthListener;
import com.talnovan.util.Toaster;

/**
 * Turns third-party authorization into the app's own login. Cancelling does nothing; failure
 * closes the loading dialog and shows a toast.
 */
class LoginFlowListener implements ThirdPartyAuthListener {
	final LoginFragment loginFragment;

	LoginFlowListener(LoginFragment loginFragment) {
		this.loginFragment = loginFragment;
	}

	@Override
	public void onAuthFailed() {
		if(this.loginFragment.loadingDialog != null) {
            this.loginFragment.loadingDialog.dismiss();
		}

		Toaster.showToast(this.loginFragment.getActivity().getString(2131296373) + "-" + "-" + "-");
	}

	@Override
	public void onAuthorized(String openId, String nickname, String accessToken, String avatarUrl, int gender, String platform) {
		ServiceApi.getInstance().thirdPartyLogin(openId, nickname, 1, accessToken, gender, avatarUrl, platform, this.loginFragment.loginCallback);
	}

	@Override
	public void onAuthCanceled() {
	}
}
