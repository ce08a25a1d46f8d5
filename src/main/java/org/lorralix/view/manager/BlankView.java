/*
 * An empty ManagedView with a null tag; BaseActivity uses one as its view-stack container.
 */
package org.lorralix.view.manager;

import android.content.Context;

/**
 * 空白view
 */
public class BlankView extends ManagedView {

    public BlankView(Context context) {
        super(context);
    }


    @Override
    public String getTag() {
        return null;
    }

}
