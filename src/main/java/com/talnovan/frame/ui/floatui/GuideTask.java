/*
 * Shows a guide mask popup over the float view's record icon when tryShow accepts it, and swallows
 * any exception raised while building or showing it.
 */
package com.talnovan.frame.ui.floatui;

import com.talnovan.frame.ui.popup.GuideMaskPopup;

class GuideTask implements Runnable {
	final RecordFloatView floatView;

	GuideTask(RecordFloatView floatView) {
		this.floatView = floatView;
	}

	@Override
	public void run() {
		try {
			final GuideMaskPopup popup = new GuideMaskPopup(
					floatView.getContext());
			if (popup.tryShow(floatView.recordIcon,
					"ic_guide_mask_floatvideo"))
				popup.showGuide();
		} catch (Exception ex) {
		}
	}
}
