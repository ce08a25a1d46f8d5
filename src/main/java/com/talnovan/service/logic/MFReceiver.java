/*
 * Reacts to system broadcasts. A connectivity change reads the current network type from
 * NetworkMonitor and posts it as the first argument of event 16391 on the app EventBus. Boot
 * completion is only logged, and a null intent is ignored.
 */
package com.talnovan.service.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.talnovan.callback.EventBus;
import com.talnovan.event.AppLogger;
import com.talnovan.net.http.NetworkMonitor;

public class MFReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				AppLogger.logInfo("upload", "MFReceiver==========");
				NetworkMonitor.getNetworkType(context);
				int networkType=NetworkMonitor.getNetworkType(context);
				EventBus.getInstance().post(16391, networkType, 0,
				        null);
			}  else if(intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)){
				AppLogger.logInfo("boot", "boot receiver");
			}
		}
	}

    

}
