/*
 * Runs ServiceApi.preRegister off the main thread, passing a UserInfoCallback that holds this task
 * so the reply can reach the owning UserManager.
 */
package com.talnovan.service.logic;

import android.os.AsyncTask;

import com.talnovan.service.api.ServiceApi;

class UserInfoTask extends AsyncTask {
    final UserManager owner;

    UserInfoTask(UserManager owner) {
        this.owner = owner;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            ServiceApi.getInstance().preRegister(new UserInfoCallback(this));
        } catch (Exception ex) {
            return null;
        }
        return null;
    }
}
