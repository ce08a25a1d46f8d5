package com.talnovan.fragment;

/**
 * Runs on its own thread, so all UI changes go through the fragment's handler.
 */
class SmsCountdownTask implements Runnable {

	final RegisterFragment registerFragment;

	SmsCountdownTask(RegisterFragment fragment) {
		this.registerFragment = fragment;
	}

	@Override
	public void run() {
		// The count resets to 60 each time the task starts.
		this.registerFragment.countdownSeconds = 60;

		// Posts a tick each second while the send button stays disabled, and a reset once the count runs out.
		while(!this.registerFragment.sendCodeButton.isEnabled()) {
			if(this.registerFragment.countdownSeconds <= 0) {
                this.registerFragment.handler.post(new ResetSendCodeRunnable(this));
				break;
			}

            this.registerFragment.handler.post(new CountdownTickRunnable(this));

			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				// An interrupt ends the loop without posting the reset.
				break;
			}
		}

	}
}
