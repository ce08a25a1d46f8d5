/*
 * Each run writes the send-code label with the seconds left on the owning task's register
 * fragment.
 */
package com.talnovan.fragment;

import com.talnovan.R;
import com.talnovan.config.AppEnvironment;

class CountdownTickRunnable implements Runnable {

	final SmsCountdownTask owner;
	
	CountdownTickRunnable (SmsCountdownTask task)
	{
		owner = task;
	}

	@Override
	public void run() 
	{
		// The post-decrement prints the current value, then lowers it. With countdownSeconds at 60
		// the label ends in (60) and the field becomes 59.
		owner.registerFragment.sendCodeButton.setText(AppEnvironment.getStringRes(R.string.send_vcode) + "(" + owner.registerFragment.countdownSeconds-- + ")");
	}
}
