/*
 * Keeps a stack of ManagedViews inside one container ViewGroup, with only the top view visible.
 * Views are created by reflection from a class and a ViewParam, pushed with showView, moved up
 * with bringViewToFront, and removed by popView or handleBack. Each of these calls the views'
 * lifecycle hooks in a fixed order, and the stack and the container's children are changed
 * together. The view just below the top is recycled whenever the stack grows past two.
 */
package org.lorralix.view.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.util.Stack;

public class ViewStackManager {
    // 管理一组View，hold一个栈，将view压入容器中

    private Context context;
    /**
     * Holds ManagedView instances, with the top element being the visible view.
     */
    private Stack views;
    private ViewGroup container;

    private ViewStackManager(Context context) {
        // The context must implement ViewController, otherwise construction fails with an Error.
        if (!(context instanceof ViewController)) {
            throw new Error("context is not a Activity implements ViewController");
        } else {
            this.context = context;
            this.views = new Stack();
            this.views.clear();
        }
    }

    public ViewStackManager(Context context, ViewGroup container) {
        this(context);
        this.container = container;
    }

    /**
     * Requires a constructor taking only a Context, which may be non-public. viewParam is set
     * before init so init can read it. Any reflection or init failure is printed and yields null.
     */
    public static ManagedView createView(Class clazz, ViewParam vp, Context context) {
        ManagedView view = null;
        try {
            Constructor constructor = clazz.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            view = (ManagedView) constructor.newInstance(context);
            view.viewParam = vp;
            view.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public ManagedView getView(int i) {
        return (ManagedView) this.views.get(i);
    }

    public void openView(Class clazz, ViewParam param) {
        ManagedView view = createView(clazz, param, this.context);
        // A class that could not be built is skipped without any signal to the caller.
        if (view == null) {
            return;
        }
        showView(view);
        view.onEnter();
    }

    public void showView(ManagedView view) {
        // The current top is hidden before the new view is pushed, so only one view is visible at
        // a time.
        if (!this.views.empty()) {
            ManagedView topView = (ManagedView) views.peek();
            topView.onHide();
            topView.setVisibility(View.GONE);
        }
        this.views.push(view);

        this.container.addView(view);
        view.setVisibility(View.VISIBLE);
        view.onPrepareShow();
        view.onShow();
        // Example: pushing C onto [A,B] gives size 3, so B at index 1 is recycled. Pushing B onto
        // [A] gives size 2, so A is left as it is.
        if (this.views.size() > 2) {
            ManagedView preView = (ManagedView) views.get(views.size()
                    - 2);
            preView.onRecycle();
        }

    }

    /**
     * v is only checked for null; the view removed is always the stack top. If that pop empties
     * the stack, peek throws and the catch below absorbs it.
     */
    public void popView(SwipeBackView v) {
        if (v != null) {
            try {
                ManagedView view = (ManagedView) views.pop();
                this.container.removeView(view);
                view.onHide();
                view.onRecycle();
                view.onDestroyView();

                ManagedView preView = (ManagedView) views.peek();
                if (!preView.getShown()) {
                    preView.onPrepareShow();
                    preView.onShow();
                }

                preView.setVisibility(View.VISIBLE);
                if (preView instanceof SwipeBackView && preView.getWidth() > 0) {
                    ((SwipeBackView) preView).scrollTo(preView.getWidth(), 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns true only when the stack has one view or none. A top view that refuses canClose
     * stays put. A SwipeBackView starts its dismiss animation and is popped later through
     * onDismiss. Any other top view is popped at once and the view below is shown.
     */
    public boolean handleBack() {
        boolean canExit = false;
        if (this.views.size() > 1) {
            ManagedView view = (ManagedView) views.peek();
            if (!view.canClose()) {
                canExit = false;
            } else if (view instanceof SwipeBackView) {
                ((SwipeBackView) view).dismissAnim();
                canExit = false;
            } else {
                ManagedView closedView = (ManagedView) this.views.pop();
                this.container.removeView(closedView);
                closedView.onHide();
                closedView.onRecycle();
                closedView.onDestroyView();
                ManagedView preView = (ManagedView) views.peek();
                if (!preView.getShown()) {
                    preView.onPrepareShow();
                    preView.onShow();
                }

                preView.setVisibility(View.VISIBLE);
                canExit = false;
            }
        } else {
            canExit = true;
        }

        return canExit;
    }

    public int getViewCount() {
        return this.views.size();
    }

    /**
     * Needs more than one view on the stack, otherwise nothing happens. Example: with [A,B,C],
     * raising A removes it, hides C, pushes A to give [B,C,A], and then recycles C. A is re-added
     * to the container only if it is not already a child.
     */
    public void bringViewToFront(ManagedView v) {
        boolean isChild = false;
        if (this.views != null && this.views.size() > 1 && v != null) {
            this.views.remove(v);
            ManagedView topView = (ManagedView) views.peek();
            topView.onHide();
            topView.setVisibility(View.GONE);
            this.views.push(v);
            for (int i = 0; i < container.getChildCount(); i++) {
                if (v.equals(container.getChildAt(i))) {
                    isChild = true;
                    break;
                }
            }
            if (isChild)
                v.bringToFront();
            else {
                this.container.addView(v);
            }
            v.setVisibility(View.VISIBLE);
            v.onPrepareShow();
            v.onShow();
            if (this.views.size() > 2) {
                ManagedView preView = (ManagedView) views.get(views.size()
                        - 2);
                preView.onRecycle();
            }
        }

    }

}
