/*
 * List cell that shows one adapter item as a single line of text, using the view it finds after
 * XML inflation.
 */
package com.talnovan.frame.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnovan.R;
import com.talnovan.frame.ui.binder.CellBinder;

public class EmailCell extends LinearLayout implements CellBinder {
    private TextView emailText;

    public EmailCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(Object o, int position, BaseAdapter adapter) {
        String[] items = (String[]) o;
        emailText.setText(items[0] + items[1]);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        emailText = (TextView) findViewById(R.id.title);
    }
}
