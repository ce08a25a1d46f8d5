package org.lorralix.view.manager;

/**
 * The Activity given to ViewStackManager must implement this. Otherwise the manager's constructor
 * throws an Error.
 */
public interface ViewController {

	void reportStatus(int type, int index, int pos, int total, int currentPos,
			boolean isVideo);
	
	void openView(Class clazz, ViewParam param);
	
	void bringViewToFront(ManagedView v);

	void popView(SwipeBackView v);

	ManagedView getViewAt(int i);

	boolean canExit();

	int getViewCount();

	void onViewStateChanged();

	ManagedView getPreviousView();

	/** Places the host's window: position and size in pixels, soft input mode, focusable. */
	void setLayout(int x, int y, int width, int height, int softInputMode, boolean focusable);

	/** Ends the host: the activity finishes, the overlay service stops. */
	void close();

}
