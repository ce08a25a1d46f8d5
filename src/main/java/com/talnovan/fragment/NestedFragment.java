/*
 * Base for tab fragments that host child fragments, offering a check and a pop on the child
 * fragment manager's back stack.
 */
package com.talnovan.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class NestedFragment extends Fragment {
	public boolean isBackStackEmpty() {
		FragmentManager fragmentManager = getChildFragmentManager();
		return fragmentManager.getBackStackEntryCount() <= 0;
	}

	public void popChildFragment() {
		FragmentManager fragmentManager = getChildFragmentManager();
		// Popping an empty stack is skipped; popBackStack itself is asynchronous, so the count
		// changes only after the queued pop runs.
		if(fragmentManager.getBackStackEntryCount() > 0)
			fragmentManager.popBackStack();
	}
}
