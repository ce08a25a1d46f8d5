/*
 * initViews finds the three tab buttons, and setupViews wires them and opens tab 0, so initViews
 * must run first. Each switch is a single fragment transaction that hides the old fragment and
 * then adds or shows the new one. current holds the index on screen and starts at -1 for none.
 */
package com.talnovan.frame.ui.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.talnovan.R;
import com.talnovan.fragment.MainFragment;
import com.talnovan.fragment.MyFragment;
import com.talnovan.fragment.OnlineFragment;
import com.talnovan.ui.widget.DMTabButton;

import org.lorralix.view.manager.ManagedView;

/**
 * The main screen: three tabs, Record, Discover and Me, each showing its fragment in
 * fragment_container. A tab's fragment is made the first time the tab is chosen and kept.
 */
public class MainView extends ManagedView implements View.OnClickListener {

	private final DMTabButton[] tabs = new DMTabButton[3];
	private final Fragment[] fragments = new Fragment[3];
	private int current = -1;

	public MainView(Context context) {
		super(context);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		setContentView(R.layout.main);
	}

	@Override
	public void initViews() {
		super.initViews();
		tabs[0] = (DMTabButton) findViewById(R.id.fragment_main);
		tabs[1] = (DMTabButton) findViewById(R.id.fragment_online);
		tabs[2] = (DMTabButton) findViewById(R.id.fragment_my);
	}

	@Override
	protected void setupViews() {
		super.setupViews();
		for (DMTabButton tab : tabs) {
			tab.setOnClickListener(this);
		}
		selectTab(0);
	}

	/** The fragment a tab shows; null while its screen is not part of the program. */
	protected Fragment createFragment(int index) {
		switch (index) {
		case 0:
			return new MainFragment();
		case 1:
			return new OnlineFragment();
		case 2:
			return new MyFragment();
		default:
			return null;
		}
	}

	public void selectTab(int index) {
		// Tapping the tab already shown does nothing, so no empty transaction is committed.
		if (index == current) {
			return;
		}
		FragmentTransaction transaction = ((FragmentActivity) getContext())
				.getSupportFragmentManager().beginTransaction();
		// current is -1 before the first switch, and a slot stays null when createFragment gave
		// none.
		if (current >= 0 && fragments[current] != null) {
			transaction.hide(fragments[current]);
		}
		// A null result is neither added nor shown, so the container is left empty while the tab
		// still turns selected. createFragment is tried again the next time that tab is chosen.
		if (fragments[index] == null) {
			fragments[index] = createFragment(index);
			if (fragments[index] != null) {
				transaction.add(R.id.fragment_container, fragments[index]);
			}
		} else {
			transaction.show(fragments[index]);
		}
		// Unlike commit, commitAllowingStateLoss does not throw when the switch comes after the
		// activity has saved its state.
		transaction.commitAllowingStateLoss();
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i == index);
		}
		current = index;
	}


	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] == v) {
				selectTab(i);
			}
		}
	}

	@Override
	public String getTag() {
		return "MainView";
	}
}
