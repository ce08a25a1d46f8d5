package com.talnovan.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnovan.R;

/**
 * "Me" tab that hosts UserFragment in its child container.
 */
public class MyFragment extends NestedFragment {
	@Override
	public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
		View view = layoutinflater.inflate(R.layout.fragment_tab_me, null);
		// A commit only schedules the transaction, so it runs after this view, which holds
		// fragment_container, is in place.
		showChildFragment(UserFragment.class, null);
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Not added to the back stack, so isBackStackEmpty stays true.
	 */
	public void showChildFragment(Class class1, Bundle bundle) {
		Fragment fragment = Fragment.instantiate(getActivity(), class1.getName(), bundle);
		FragmentTransaction fragmenttransaction = getChildFragmentManager().beginTransaction();
		fragmenttransaction.replace(R.id.fragment_container, fragment);
		fragmenttransaction.commit();
	}
}
