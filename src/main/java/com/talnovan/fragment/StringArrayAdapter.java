/*
 * List adapter whose items are String arrays. Each row is inflated from cell_email when no view is
 * recycled, then cast to CellBinder and bound with the array, its position and this adapter.
 */
package com.talnovan.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import com.talnovan.R;
import com.talnovan.frame.ui.binder.CellBinder;

public class StringArrayAdapter extends BaseAdapter {

	final LoginFragment loginFragment;
	private ArrayList items;
	private LayoutInflater inflater;

	public StringArrayAdapter( LoginFragment loginFragment, Context context, ArrayList items) {
		this.loginFragment = loginFragment;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	public String[] getStringArray(int position) {
		// The list is untyped, so an item that is not a String[] throws ClassCastException here.
		return (String[])this.items.get(position);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getStringArray(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = convertView;
		if(convertView == null) {
			// Inflated with a null parent, so the layout root's own layout parameters are not
			// applied against the list.
			itemView = this.inflater.inflate(R.layout.cell_email, null);
		}

		((CellBinder)itemView).bind(this.getStringArray(position), position, this);
		return itemView;
	}
}
