/*
 * Abstract grouped data source for GroupListView: subclasses supply groups, titles, children and
 * their views, while setBaseAdapter, called from GroupListView.setAdapter, stores the list adapter
 * that wraps it.
 */
package m.framework.ui.widget.pulltorefresh;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class GroupAdapter {
	private BaseAdapter adapter;

	void setBaseAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}
	
	public abstract int getGroupCount();
	public abstract View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent);
	public abstract View getGroupView(int groupPosition, View convertView, ViewGroup parent);
	public abstract Object getChild(int groupPosition, int childPosition);
	public abstract String getGroupTitle(int groupPosition);
	public abstract int getChildrenCount(int groupPosition);

}
