/*
 * Puts a draggable floating view over other apps and passes the ViewController calls about its
 * views on to a ViewStackManager. onCreate builds the overlay window's layout parameters, attaches
 * the DraggableFloatView container, opens its float menu and starts a TopActivityWatcher;
 * onDestroy stops the watcher and removes the window. setLayout is the only path that moves or
 * resizes the window: it rewrites the shared layoutParams and pushes them to the WindowManager.
 * close ends the service through stopSelf, which leads to onDestroy.
 */
package com.talnovan.frame;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;

import org.lorralix.view.manager.DraggableFloatView;
import org.lorralix.view.manager.ManagedView;
import org.lorralix.view.manager.SwipeBackView;
import org.lorralix.view.manager.TopActivityWatcher;
import org.lorralix.view.manager.ViewController;
import org.lorralix.view.manager.ViewParam;
import org.lorralix.view.manager.ViewStackManager;

/**
 * Keeps the floating recorder over other apps: a window holding a DraggableFloatView whose view
 * stack opens the RecordFloatView, and a TopActivityWatcher that tells it which app is on top.
 * Stopping the service removes the window and ends the watcher.
 */
public class OverlaysService extends Service implements ViewController {

	/**
	 * The one LayoutParams object given to addView; setLayout edits it in place and hands it back
	 * to updateViewLayout.
	 */
	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;
	private DraggableFloatView container;
	private ViewStackManager viewManager;
	private TopActivityWatcher watcher;

	@Override
	public void onCreate() {
		super.onCreate();
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		// The overlay window type depends on the API level: TYPE_APPLICATION_OVERLAY from Android
		// O (API 26) on, TYPE_PHONE before it. FLAG_NOT_FOCUSABLE lets key input reach the app
		// underneath until setLayout asks for focus.
		layoutParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
						? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
						: WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		// LEFT|TOP gravity makes layoutParams.x and y offsets from the screen's top-left corner.
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		container = new DraggableFloatView(this);
		viewManager = new ViewStackManager(this, container);
		// The container is attached before toggleFloatMenu and before any setLayout, because
		// updateViewLayout works only on a view that has been added.
		windowManager.addView(container, layoutParams);
		container.toggleFloatMenu();
		watcher = new TopActivityWatcher(this);
		watcher.start();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The service is started, not bound, so it offers no binder.
		return null;
	}

	@Override
	public void onDestroy() {
		watcher.stopWatching();
		windowManager.removeView(container);
		super.onDestroy();
	}

	@Override
	public void setLayout(int x, int y, int width, int height, int softInputMode, boolean focusable) {
		layoutParams.x = x;
		layoutParams.y = y;
		layoutParams.width = width;
		layoutParams.height = height;
		layoutParams.softInputMode = softInputMode;
		if (focusable) {
			// A focusable layout clears FLAG_NOT_FOCUSABLE so an input view can take the keyboard;
			// a non-focusable one sets the flag again.
			layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		} else {
			layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		}
		windowManager.updateViewLayout(container, layoutParams);
	}

	@Override
	public void close() {
		// stopSelf leads to onDestroy, which stops the watcher and removes the window.
		stopSelf();
	}

	@Override
	public void reportStatus(int type, int index, int pos, int total, int currentPos, boolean isVideo) {
	}

	@Override
	public void openView(Class clazz, ViewParam param) {
		viewManager.openView(clazz, param);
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
		// handleBack's answer is passed through unchanged as whether the float view may exit.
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
	public ManagedView getPreviousView() {
		// Returns the view at index count - 1, the last one in the stack.
		return viewManager.getView(viewManager.getViewCount() - 1);
	}
}
