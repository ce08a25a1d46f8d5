/*
 * Tab container that inflates the "me" layout and shows a UserFragment in its fragment container
 * through the child fragment manager.
 */
package com.talnovan.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnovan.R;

public class MyFragment extends NestedFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tab_me, null);
		// The child is placed without a back-stack entry, so NestedFragment.popChildFragment has
		// nothing to undo here.
		showChildFragment(UserFragment.class, null);
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Replaces whatever fills the container with a new instance of the class, with the bundle as
	 * its arguments; the commit runs asynchronously.
	 */
	public void showChildFragment(Class fragmentClass, Bundle bundle) {
		Fragment fragment = Fragment.instantiate(getActivity(), fragmentClass.getName(), bundle);
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		transaction.replace(R.id.fragment_container, fragment);
		transaction.commit();
	}
}
