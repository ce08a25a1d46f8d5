/*
 * A ManagedView whose content sits inside a HorizontalAnimView, so it can be dismissed by a
 * horizontal swipe or animation. setContentView builds that wrapper, and the swipe, scroll and
 * dismiss methods forward to it once it exists. When the dismiss finishes, onDismiss asks the
 * controller to pop this view off the stack.
 */
package org.lorralix.view.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnovan.ui.view.manager.DismissListener;
import com.talnovan.ui.view.manager.HorizontalAnimView;
import com.talnovan.ui.view.manager.SwipeListener;

public class SwipeBackView extends ManagedView implements DismissListener, SwipeListener {

	/**
	 * Null until setContentView runs; every method that forwards to it checks for null and
	 * otherwise does nothing or falls back to this view.
	 */
	private HorizontalAnimView animView;

	@SuppressLint("NewApi")
	public SwipeBackView(Context context) {
		super(context);

	}

	public void setSwipeable(boolean flag) {
		if (this.animView != null) {
			this.animView.setSwipeable(flag);
		}
	}

	@Override
	public void onShown() {
		this.onEnter();
	}

	@Override
	public void onShow() {
		super.onShow();
		// Swiping is switched off each time the view is shown.
		this.setSwipeable(false);
	}

	@Override
	public void onHide() {
		super.onHide();
	}

	@Override
	public void onDismiss() {
		// Called by HorizontalAnimView as its dismiss listener; the stack manager then removes the
		// top view and reveals the one below.
		this.getController().popView(SwipeBackView.this);
	}

	public void dismissAnim() {
		if (this.animView != null) {
			this.animView.dismissAnim();
		}
	}

	public HorizontalAnimView getAnimView() {
		return this.animView;
	}

	@Override
	public String getTag() {
		return "SwipeBackView";
	}

	@Override
	protected void setupViews() {
		super.setupViews();
	}

	@Override
	public void scrollTo(int x, int y) {
		// Scrolling moves the wrapper's content rather than this view, so the swipe offset and the
		// dismiss animation act on the same layer.
		if (this.animView != null) {
			this.animView.scrollTo(x, y);
		} else {
			super.scrollTo(x, y);
		}

	}

	public void setCanScroll(boolean flag) {
		if (this.animView != null) {
			this.animView.setCanScroll(flag);
		}
	}

	/**
	 * The inflated layout fills animView's container, and animView fills this view.
	 */
	@Override
	protected void setContentView(int layout) {
		// inflater is an inherited field that is replaced here.
		inflater = LayoutInflater.from(this.getContext());
		View layoutView = inflater.inflate(layout, null);
		layoutView.setLongClickable(true);
		this.animView = new HorizontalAnimView(getContext());
		this.animView.setOnDismissListener(this);
		this.animView.getContainer().addView(layoutView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		this.addView(animView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
	}
}
