package com.talnovan.frame.activity;

import android.os.Bundle;

import com.talnovan.frame.ui.GeneralWebFrame;

import org.lorralix.view.manager.BaseActivity;
import org.lorralix.view.manager.ViewParam;

/**
 * The web page screen: hosts GeneralWebFrame. Its one caller, the agreement link in login, names
 * no page, so it shows the user agreement, a page shipped in the app's assets.
 */
public class GeneralWebActivity extends BaseActivity {

	static final String AGREEMENT_URL = "file:///android_asset/agreement.html";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewParam param = new ViewParam("用户协议");
		param.data = AGREEMENT_URL;
		openView(GeneralWebFrame.class, param);
	}
}
