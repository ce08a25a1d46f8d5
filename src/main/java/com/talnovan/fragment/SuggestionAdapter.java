/*
 * Feeds the register fragment's suggestion list from a list of {prefix, suffix} string pairs.
 * getView inflates a cell_email row when none is recycled, then lets the row bind itself to the
 * pair, its position and this adapter.
 */
package com.talnovan.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talnovan.R;
import com.talnovan.frame.ui.binder.CellBinder;

import java.util.ArrayList;

public class SuggestionAdapter extends BaseAdapter
{
	final RegisterFragment fragment;
	private ArrayList suggestions;
	private LayoutInflater inflater;
	
	public SuggestionAdapter(RegisterFragment registerFragment, Context context, ArrayList list)
	{
		super();
		fragment = registerFragment;
		suggestions = list;
		inflater = LayoutInflater.from(context);
	}
	
	public String[] getSuggestion(int position)
	{
		// Each element must be a String[]; the cast fails for any other type.
		return (String[])suggestions.get(position);
	}

	@Override
	public int getCount()
	{
		return suggestions.size();
	}

	@Override
	public Object getItem(int position)
	{
		return getSuggestion(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Every row reports id 0; callers find a row by position, as RegisterFragment.onItemClick
		// does.
		return 0L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if(convertView == null)
		{
			// The root of cell_email must be a CellBinder, because the next statement casts the
			// row to it. A recycled row is rebound without being inflated again.
			convertView = inflater.inflate(R.layout.cell_email, null);
		}
		((CellBinder)convertView).bind(getSuggestion(position), position, this);
		return convertView;
	}	
}
