/*
 * Handles a click on a FocusedFragment view by switching the fragment's content loader to loading;
 * it sends no request itself.
 */
package com.talnovan.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class FocusedFragmentClickListener implements OnClickListener {

	final FocusedFragment focusedFragment;

	FocusedFragmentClickListener(FocusedFragment fragment) {
		this.focusedFragment = fragment;
	}

	@Override
	public void onClick(View view) {
		this.focusedFragment.contentLoader.showLoading();
	}

}
