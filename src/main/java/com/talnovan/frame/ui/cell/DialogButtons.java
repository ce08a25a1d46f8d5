/*
 * Button bar layout for dialogs. After XML inflation it looks up its separator line and a button,
 * and callers can then toggle the separator and count its visible children.
 */
package com.talnovan.frame.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;

import com.talnovan.R;

public class DialogButtons extends LinearLayout {
    private View separator;
    private Button confirmButton;

    public DialogButtons(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Works only after onFinishInflate has found the separator. GONE also frees its space, so the
     * buttons close up around it.
     */
    public void hideSeparator() {
        separator.setVisibility(View.GONE);
    }

    public void showSeparator() {
        separator.setVisibility(View.VISIBLE);
    }

    /**
     * Only children that are VISIBLE are collected, and INVISIBLE and GONE ones are skipped, so
     * the list can be shorter than getChildCount().
     */
    ArrayList getVisibleChildren() {
        ArrayList r = new ArrayList();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == View.VISIBLE) {
                r.add(c);
            }
        }
        return r;
    }

    /**
     * Uses the same VISIBLE test as getVisibleChildren but returns just the count; for example,
     * three children with one GONE gives 2.
     */
    int getVisibleChildCount() {
        int r = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == View.VISIBLE) {
                r++;
            }
        }
        return r;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        separator = findViewById(R.id.line);
        confirmButton = (Button) findViewById(R.id.dialog_btn2);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
