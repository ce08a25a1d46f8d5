/*
 * Receives the outcome of a third-party sign-in: profile fields on success, or failure, or
 * cancellation.
 */
package com.talnovan.service.logic;

public interface LoginCallback {

    public void onSuccess(String openid, String accessToken, String nickname, String photoUrl, int gender,
            String provinceCity);

    public void onFailure();

    public void onCancel();

}
