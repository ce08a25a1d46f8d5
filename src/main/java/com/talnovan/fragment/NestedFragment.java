package com.talnovan.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Base for tabs that hold child fragments. Back handling goes through the child back stack.
 */
public class NestedFragment extends Fragment {
	public boolean isBackStackEmpty() {
		FragmentManager fragmentmanager = getChildFragmentManager();
		return fragmentmanager.getBackStackEntryCount() <= 0;
	}

	public void popChildFragment() {
		FragmentManager fragmentmanager = getChildFragmentManager();
		// Does nothing when there is nothing to pop.
		if(fragmentmanager.getBackStackEntryCount() > 0)
			fragmentmanager.popBackStack();
	}
}
