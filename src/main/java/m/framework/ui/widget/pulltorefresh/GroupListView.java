/*
 * A ListView that takes a GroupAdapter, wraps it in a GroupAdapterWrapper, hands the wrapper back
 * to the group adapter, and installs the wrapper as the list's real adapter.
 */
package m.framework.ui.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class GroupListView extends ListView {

	public GroupListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GroupListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setAdapter(final GroupAdapter group) {
		GroupAdapterWrapper wrapper = new GroupAdapterWrapper(this, group);
		group.setBaseAdapter(wrapper);
		super.setAdapter(wrapper);
	}
}
