/*
 * Ends the SMS countdown on the owning task's register fragment by re-enabling the send-code
 * button and restoring its plain label with no seconds.
 */
package com.talnovan.fragment;

import com.talnovan.R;
import com.talnovan.config.AppEnvironment;

class ResetSendCodeRunnable implements Runnable {

	final SmsCountdownTask owner;
	
	ResetSendCodeRunnable (SmsCountdownTask task)
	{
		owner = task;
	}
	
	@Override
	public void run() 
	{
		owner.registerFragment.sendCodeButton.setEnabled(true);
		owner.registerFragment.sendCodeButton.setText(AppEnvironment.getStringRes(R.string.send_vcode));
	}
}
