/*
 * A ManagedView that reacts to taps and keys rather than showing content. A short tap toggles a
 * RecordFloatView in the controller's view stack, volume-down is swallowed, and back may hide this
 * view. Touch handling keeps the ACTION_DOWN position and time in fields and compares them on
 * ACTION_UP.
 */
package org.lorralix.view.manager;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.talnovan.event.AppLogger;
import com.talnovan.frame.ui.floatui.RecordFloatView;

public class DraggableFloatView extends ManagedView {

    /**
     * Raw screen position and time of the last ACTION_DOWN, read on ACTION_UP to decide whether
     * the touch was a tap.
     */
    int downX = 0;
    int downY = 0;
    long downTime = 0;

    public DraggableFloatView(Context ctx) {
        super(ctx);
    }


    @Override
    public void init() {
        super.init();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = false;
        Log.d("dispatchKeyEvent", event.getAction() + "");
        if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            onKeyDown(event.getKeyCode(), event);
            handled = true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            ManagedView view = this.getController().getPreviousView();
            if (!(view instanceof RecordFloatView) && this.getController().canExit()) {
                setVisibility(GONE);
            }
        } else {
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

    /**
     * Scans the stack from the bottom for the first RecordFloatView; if one exists it is raised to
     * the top, otherwise a new one is opened with a null ViewParam.
     */
    public void toggleFloatMenu() {
        boolean found = false;
        ManagedView view = null;
        for (int i = 0; i < this.getController().getViewCount(); ++i) {
            ManagedView candidate = this.getController().getViewAt(i);
            if (RecordFloatView.class.isInstance(candidate)) {
                found = true;
                view = candidate;
                break;
            }
        }
        if (found) {
            this.getController().bringViewToFront(view);
        } else {
            this.getController().openView(RecordFloatView.class, null);
        }

    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        AppLogger.logInfo("floatontouch", event.toString());
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        // Example: down at (100,200), up 300 ms later at (105,203) gives offsets 5 and 3, both
        // under 10, and 300 is under 500, so the menu toggles.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = rawX;
                downY = rawY;
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // a short tap without movement toggles the float menu
                if (System.currentTimeMillis() - downTime < 500 && Math.abs(rawX - downX) < 10 & Math.abs(rawY - downY) < 10) {
                    toggleFloatMenu();
                }
                break;
        }
        // Returning true for every action keeps this view receiving the later MOVE and UP events
        // of the gesture.
        return true;
    }


}
