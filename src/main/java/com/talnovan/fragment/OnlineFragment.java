/*
 * Two-tab container: SquareFragment is the base child, placed without a back-stack entry, and
 * FocusedFragment is pushed on top with one. Checking tab 0 pops back to the base child, and the
 * popChildFragment override re-checks tab 0, so tab state follows back-stack pops.
 */
package com.talnovan.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnovan.R;
import com.talnovan.ui.widget.DMTextTabHost;
import com.talnovan.ui.widget.ItemCheckListener;

public class OnlineFragment extends NestedFragment implements ItemCheckListener {
	private DMTextTabHost tabHost;

	private void initViews(View view) {
		tabHost = (DMTextTabHost) view.findViewById(R.id.fragment_tabhost_button);
		tabHost.setOnCheckedChangeListener(this);
		// The listener is attached first, so this initial check goes through onStateChanged.
		tabHost.setChecked(0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tab_online, null);
		initViews(view);
		replaceChildFragment(SquareFragment.class, null);
		return view;
	}

	@Override
	public void onStateChanged(int index, boolean isCheck) {
		switch (index) {
			case 0:
				if (isCheck)
					popChildFragment();
				break;
			case 1:
				// This branch ignores isCheck, so every state change reported for tab 1 pushes
				// another FocusedFragment entry onto the child back stack.
				addChildFragment(FocusedFragment.class, null);
				break;
		}
	}

	/**
	 * Unlike replaceChildFragment, this records the replace on the back stack, so a pop restores
	 * the previous child.
	 */
	public void addChildFragment(Class fragmentClass, Bundle bundle) {
		Fragment fragment = Fragment.instantiate(getActivity(), fragmentClass.getName(), bundle);
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		transaction.replace(R.id.fragment_container, fragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}

	public void replaceChildFragment(Class fragmentClass, Bundle bundle) {
		Fragment fragment = Fragment.instantiate(getActivity(), fragmentClass.getName(), bundle);
		FragmentTransaction transaction = getChildFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.fragment_container, fragment);
		transaction.commit();
	}

    @Override
    public void popChildFragment() {
    	super.popChildFragment();
		// Re-checks tab 0 after every pop, including pops that were skipped because the stack was
		// empty.
		tabHost.setChecked(0);
    }
}
