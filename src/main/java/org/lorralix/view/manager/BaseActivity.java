/*
 * Activity host for a stack of ManagedViews. onCreate sets a BlankView as the content container
 * and builds a ViewStackManager over it, and the ViewController methods forward to that manager.
 * Back presses go through the manager first, so the activity ends only when the stack holds at
 * most one view. The activity also registers itself with the MFApplication on create and
 * unregisters on destroy.
 */
package org.lorralix.view.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.talnovan.frame.MFApplication;

public class BaseActivity extends FragmentActivity implements ViewController {

	private ViewStackManager viewManager;
	private MFApplication app;

	@Override
	public void reportStatus(int type, int index, int id, int total, int count, boolean isVideo) {

	}

	@Override
	public void openView(Class clazz, ViewParam param) {
		// viewManager is only set in onCreate, so opening a view before that fails with an Error.
		if (viewManager == null) {
			throw new Error("Container not set!!!!!!");
		} else {
			viewManager.openView(clazz, param);
		}
	}

	@Override
	public void bringViewToFront(ManagedView v) {
		viewManager.bringViewToFront(v);
	}

	@Override
	public void popView(SwipeBackView v) {
		viewManager.popView(v);
	}

	@Override
	public ManagedView getViewAt(int i) {
		return viewManager.getView(i);
	}

	@Override
	public boolean canExit() {
		return viewManager.handleBack();
	}

	@Override
	public int getViewCount() {
		return viewManager.getViewCount();
	}

	@Override
	public void onViewStateChanged() {

	}

	@Override
	public void setLayout(int x, int y, int width, int height, int softInputMode, boolean focusable) {
		// An activity fills its screen: there is no window to place.
	}

	@Override
	public void close() {
		finish();
	}

	@Override
	public ManagedView getPreviousView() {
		// Index count minus one is the top of the stack, the view currently shown; an empty stack
		// makes getView throw.
		return viewManager.getView(viewManager.getViewCount() - 1);
	}

	@Override
	public void onBackPressed() {
		if (canExit()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BlankView container = new BlankView(this);
		setContentView(container);
		viewManager = new ViewStackManager(this, container);
		app = (MFApplication) getApplication();
		app.registerActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		app.unregisterActivity(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
