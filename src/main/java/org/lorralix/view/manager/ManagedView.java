package org.lorralix.view.manager;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A screen that a ViewStackManager keeps in its stack. init() builds it once (onCreate, initViews,
 * setupViews); the manager then calls onPrepareShow/onShow when it comes on top, onHide when it is
 * covered, onRecycle and onDestroyView when it leaves.
 */
public abstract class ManagedView extends FrameLayout {

	public ViewParam viewParam;
	protected LayoutInflater inflater;
	protected Context context;
	private boolean shown = false;

	public ManagedView(Context context) {
		super(context);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public abstract String getTag();

	public void init() {
		onCreate();
		initViews();
		setupViews();
	}

	/** CropDialog builds its view outside a stack. */
	public void initView() {
		init();
	}

	public void setViewParam(ViewParam param) {
		this.viewParam = param;
	}

	public void refreshView() {
		onPrepareShow();
		onShow();
	}

	public void onCreate() {
	}

	public void initViews() {
	}

	protected void setupViews() {
	}

	protected void setContentView(int layout) {
		View layoutView = inflater.inflate(layout, this, false);
		addView(layoutView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public void onEnter() {
	}

	public void onShown() {
	}

	public void onPrepareShow() {
	}

	public void onShow() {
		shown = true;
		onResume();
	}

	public void onHide() {
		shown = false;
		onPause();
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onRecycle() {
	}

	public void onDestroyView() {
		onDestroy();
	}

	public void onDestroy() {
	}

	public void onClose() {
	}

	public boolean getShown() {
		return shown;
	}

	/** False keeps the view on the stack when back is pressed. */
	public boolean canClose() {
		return handleBack();
	}

	public boolean handleBack() {
		return true;
	}

	/** The same as a back press: the stack closes this view, or the activity finishes. */
	public void goBack() {
		if (getController().canExit() && getContext() instanceof Activity) {
			((Activity) getContext()).finish();
		}
	}

	public ViewController getController() {
		return (ViewController) getContext();
	}
}
