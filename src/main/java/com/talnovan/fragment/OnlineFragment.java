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

/**
 * Tab 0 shows SquareFragment as the base entry. Tab 1 pushes FocusedFragment onto the child back
 * stack.
 */
public class OnlineFragment extends NestedFragment implements ItemCheckListener {
	private DMTextTabHost tabHost;

	private void initViews(View view) {
		tabHost = (DMTextTabHost) view.findViewById(R.id.fragment_tabhost_button);
		tabHost.setOnCheckedChangeListener(this);
		// The listener is set first, so this initial check can reach onStateChanged.
		tabHost.setChecked(0);
	}

	@Override
	public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
		View view = layoutinflater.inflate(R.layout.fragment_tab_online, null);
		initViews(view);
		replaceChildFragment(SquareFragment.class, null);
		return view;
	}

	@Override
	public void onStateChanged(int i, boolean flag) {
		switch (i) {
			case 0:
				if (flag)
					popChildFragment();
				break;
			case 1:
				addChildFragment(FocusedFragment.class, null);
				break;
		}
	}

	public void addChildFragment(Class class1, Bundle bundle) {
		Fragment fragment = Fragment.instantiate(getActivity(), class1.getName(), bundle);
		FragmentTransaction fragmenttransaction = getChildFragmentManager().beginTransaction();
		fragmenttransaction.replace(R.id.fragment_container, fragment);
		fragmenttransaction.addToBackStack(null);
		fragmenttransaction.commit();
	}

	public void replaceChildFragment(Class class1, Bundle bundle) {
		Fragment fragment = Fragment.instantiate(getActivity(), class1.getName(), bundle);
		FragmentTransaction fragmenttransaction = getChildFragmentManager()
				.beginTransaction();
		fragmenttransaction.replace(R.id.fragment_container, fragment);
		fragmenttransaction.commit();
	}

    @Override
    public void popChildFragment() {
    	// Moves the tab back to 0 after any pop, including one triggered by the back key, so the
    	// tab matches the shown fragment.
    	super.popChildFragment();
		tabHost.setChecked(0);
    }
}
