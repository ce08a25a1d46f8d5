/*
 * The content sits in an inner container, and moving it means scrolling that container, where a
 * negative scrollX shifts it right. A drag moves it directly, while a Scroller animates releases
 * and dismissals through computeScroll. The dismissing flag makes computeScroll fire onDismiss
 * once, after the slide ends.
 */
package com.talnovan.ui.view.manager;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * Holds a screen's content in a container that a swipe to the right slides out. A swipe past a
 * third of the width, or dismissAnim(), slides it out and tells the DismissListener; a shorter one
 * slides it back and tells the SwipeListener.
 */
public class HorizontalAnimView extends FrameLayout {

	private final FrameLayout container;
	private final Scroller scroller;
	private DismissListener dismissListener;
	private SwipeListener swipeListener;
	private boolean swipeable = false;
	private boolean canScroll = true;
	private boolean dismissing = false;
	private float downX;

	public HorizontalAnimView(Context context) {
		super(context);
		scroller = new Scroller(context);
		container = new FrameLayout(context);
		addView(container, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public FrameLayout getContainer() {
		return container;
	}

	public void setOnDismissListener(DismissListener listener) {
		this.dismissListener = listener;
		if (listener instanceof SwipeListener) {
			this.swipeListener = (SwipeListener) listener;
		}
	}

	public void setSwipeable(boolean flag) {
		this.swipeable = flag;
	}

	public void setCanScroll(boolean flag) {
		this.canScroll = flag;
	}

	/** Slides the content out to the right, then tells the dismiss listener. */
	public void dismissAnim() {
		// Before layout there is nothing to animate, so the listener is told at once.
		if (getWidth() <= 0) {
			if (dismissListener != null) {
				dismissListener.onDismiss();
			}
			return;
		}
		dismissing = true;
		int x = container.getScrollX();
		// Goes from wherever a drag left the content to minus the full width. For example, width
		// 900 at scrollX -200 moves by -700 over 250 ms.
		scroller.startScroll(x, 0, -getWidth() - x, 0, 250);
		invalidate();
	}

	@Override
	public void scrollTo(int x, int y) {
		container.scrollTo(x, y);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			container.scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		} else if (dismissing) {
			dismissing = false;
			if (dismissListener != null) {
				dismissListener.onDismiss();
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!swipeable || !canScroll) {
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		}
		// Takes the gesture only for a move more than 20 pixels right of the down point. Other
		// touches go to the children.
		return ev.getAction() == MotionEvent.ACTION_MOVE && ev.getX() - downX > 20;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!swipeable || !canScroll) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			// A leftward drag clamps to 0, so the content never moves left.
			container.scrollTo((int) -Math.max(0, ev.getX() - downX), 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// With width 900, a release more than 300 pixels out slides the content away, and a
			// shorter one springs it back over 200 ms.
			if (-container.getScrollX() > getWidth() / 3) {
				dismissAnim();
			} else {
				scroller.startScroll(container.getScrollX(), 0, -container.getScrollX(), 0, 200);
				invalidate();
				if (swipeListener != null) {
					swipeListener.onShown();
				}
			}
			break;
		}
		return true;
	}
}
