package com.talnovan.frame.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.talnovan.fragment.LoginFragment;
import com.talnovan.fragment.RegisterFragment;
import com.talnovan.frame.ui.register.AccountInfo;
import com.talnovan.frame.ui.register.ActionCallback;
import com.talnovan.frame.ui.register.PhoneRegisterView;

import org.lorralix.view.manager.BaseActivity;
import org.lorralix.view.manager.ViewParam;

/**
 * The account screen. It shows LoginFragment, or RegisterFragment when started with the action
 * "com.selritra.register"; started with an AccountInfo as extra "data" (a checked phone and its
 * SMS code), it opens PhoneRegisterView, registration's last step. A login finishes it with
 * result 1.
 */
public class LoginActivity extends BaseActivity implements ActionCallback {

	/** The open account screen, for the callbacks that end it: they use it once and clear it. */
	public static LoginActivity current;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		current = this;
		Object data = getIntent().getSerializableExtra("data");
		if (data instanceof AccountInfo) {
			ViewParam param = new ViewParam();
			param.data = data;
			openView(PhoneRegisterView.class, param);
		} else if ("com.selritra.register".equals(getIntent().getAction())) {
			switchFragment(RegisterFragment.class, null);
		} else {
			switchFragment(LoginFragment.class, null);
		}
	}

	/** Shows the fragment; the one it replaces comes back on back. */
	public void switchFragment(Class fragmentClass, Bundle args) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction().replace(android.R.id.content,
				Fragment.instantiate(this, fragmentClass.getName(), args));
		if (manager.findFragmentById(android.R.id.content) != null) {
			transaction.addToBackStack(null);
		}
		transaction.commit();
	}

	public void hideKeyboard() {
		View focus = getCurrentFocus();
		if (focus != null) {
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/** What is left to do when registration has logged the user in: close the keyboard. */
	@Override
	public void execute() {
		hideKeyboard();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (current == this) {
			current = null;
		}
	}
}
