/*
 * Hides VideoDetailActivity's comment hint once the comment field holds text; only the non-empty
 * case is handled, so emptying the field again leaves the hint hidden.
 */
package com.talnovan.frame.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Keeps the comment hint hidden while the comment field holds text. */
class CommentTextWatcher implements TextWatcher {
	final VideoDetailActivity activity;

	CommentTextWatcher(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > 0) {
			activity.commentHint.setVisibility(View.GONE);
		}
	}
}
