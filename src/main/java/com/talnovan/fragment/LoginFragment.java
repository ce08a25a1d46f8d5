/*
 * Login screen with account and password fields, clear buttons, a password-visibility toggle,
 * email-address suggestions, register and agreement links, and a third-party login button.
 * initViews binds the views, restores the last login name from PreferenceStore and runs
 * accountWatcher on it once before attaching the watchers. As the account is typed,
 * showSuggestions pairs the typed text with the email_suffixes resource array, and tapping a
 * suggestion fills the field. attemptLogin validates the trimmed input with UserManager and, when
 * it passes, requests a request id through a PhoneLoginCallback that carries the credentials. The
 * remaining login steps run in the watcher and callback objects held in fields, which receive this
 * fragment.
 */
package com.talnovan.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnovan.R;
import com.talnovan.config.AppEnvironment;
import com.talnovan.config.PreferenceStore;
import com.talnovan.frame.activity.GeneralWebActivity;
import com.talnovan.frame.activity.LoginActivity;
import com.talnovan.frame.ui.dialog.LoadingDialog;
import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.net.http.JsonCallback;
import com.talnovan.net.http.StringCallback;
import com.talnovan.service.api.ServiceApi;
import com.talnovan.service.logic.QQLoginManager;
import com.talnovan.service.logic.UserManager;
import com.talnovan.service.logic.ValidationResult;
import com.talnovan.util.StringHelper;
import com.talnovan.util.Toaster;

import java.util.ArrayList;
import java.util.Locale;

public class LoginFragment extends Fragment implements OnClickListener, OnItemClickListener {
	
	private ImageButton backButton;
	EditText accountInput;
	private EditText passwordInput;
	private Button loginButton;
	private Button registerButton;
	ImageView clearAccountButton;
	ImageView clearPasswordButton;
	private Button togglePasswordButton;
	ListView suggestionList;
	private TextView agreementText;
	private ImageView thirdPartyButton;
	private ImageView qqButton;
	private RelativeLayout firstPanel;
	private RelativeLayout secondPanel;
	/**
	 * Application context captured in onCreateView and passed to the third-party login manager.
	 */
	private Context appContext;
	LoadingDialog loadingDialog;

	/**
	 * Null until the end of initViews; buildSuggestions reads its length, so it must not run
	 * before this is loaded.
	 */
	private String[] emailSuffixes = null;
    
    TextWatcher accountWatcher = new LoginTextWatcher(this);
    JsonApiCallback loginCallback = new LoginCallback(this);
    TextWatcher passwordWatcher = new PasswordTextWatcher(this);
    JsonApiCallback accountCallback = new PasswordLoginCallback(this);
	JsonCallback accessTokenCallback = new AccessTokenCallback(this);
	JsonCallback userInfoCallback = new UserInfoCallback(this);
	StringCallback loginSuccessCallback = new LoginSuccessCallback(this);
    
    /**
     * Splits at the first '@', keeping the '@' in the prefix: "bob@ex" gives prefix "bob@" and
     * postfix "ex", while "bob" gives prefix "bob" and an empty postfix. Each suggestion is a
     * {prefix, suffix} pair that the list adapter and onItemClick join back into one address.
     */
    public void showSuggestions(String account) {
    	int pos = account.indexOf('@');
    	String postfix = "", prefix = account;
    	if (pos != -1) {
    		postfix = account.substring(pos + 1);
    		prefix = account.substring(0, pos + 1);
    	}
    	ArrayList<String[]> suggestions = buildSuggestions(postfix, prefix);
    	// drop the only suggestion when it is exactly what was typed
    	if (suggestions != null && suggestions.size() == 1) {
    		String[] firstSuggestionArray = suggestions.get(0);
    		String firstSuggestion = firstSuggestionArray[0] + firstSuggestionArray[1];
    		if (account.equals(firstSuggestion)) {
    			suggestions.clear();
    		}
    	}
    	StringArrayAdapter adapter = new StringArrayAdapter(this, getActivity(), suggestions);
    	suggestionList.setAdapter(adapter);
    }
    
    private ArrayList<String[]> buildSuggestions(String postfix, String prefix) {
    	ArrayList<String[]> suggestions = new ArrayList<String[]>();
    	int len = emailSuffixes.length;
    	// An empty or whitespace-only postfix offers every suffix; otherwise only suffixes that
    	// start with the postfix, ignoring case in the default locale.
    	if (StringHelper.isBlank(postfix) || StringHelper.isBlank(postfix.trim())) {
    		for (int i = 0; i < len; i++) {
    			String[] suggestionItem = new String[2];
    			suggestionItem[1] = emailSuffixes[i];
    			// The prefix lacks '@' only when none was typed, so the suffix gets one; for "bob"
    			// each pair becomes {"bob", "@" + suffix}.
    			if (!prefix.contains("@")) {
    				suggestionItem[1] = "@" + suggestionItem[1];
    			}
    			suggestionItem[0] = prefix;
    			suggestions.add(suggestionItem);
			}
    	} else {
    		for (int i = 0; i < len; i++) {
				String suffix = emailSuffixes[i];
				if (suffix.toLowerCase(Locale.getDefault()).startsWith(postfix.toLowerCase(Locale.getDefault()))) {
	    			String[] suggestionItem = new String[2];
	    			suggestionItem[0] = prefix;
	    			suggestionItem[1] = suffix;
	    			if (!prefix.contains("@")) {
	    				suggestionItem[1] = "@" + suggestionItem[1];
	    			}
	    			suggestions.add(suggestionItem);
				}
			}
    	}
		return suggestions;
	}
    
	public void clearAccount() {
		accountInput.requestFocus();
		accountInput.setError(null);
		accountInput.setText("");	
	}
	
	public void initViews(View view) {
		backButton = (ImageButton) view.findViewById(R.id.progress_bar_backward);
        accountInput = (EditText) view.findViewById(R.id.input_username);
        passwordInput = (EditText) view.findViewById(R.id.input_password);
        loginButton = (Button) view.findViewById(R.id.btn_login);
        registerButton = (Button) view.findViewById(R.id.btn_to_register);
        clearAccountButton = (ImageView) view.findViewById(R.id.input_username_clear);
        clearPasswordButton = (ImageView) view.findViewById(R.id.input_password_clear);
        togglePasswordButton = (Button) view.findViewById(R.id.toggle_password);
        thirdPartyButton = (ImageView) view.findViewById(R.id.third_party_login_button);
        qqButton = (ImageView) view.findViewById(R.id.third_party_login_qq);
        agreementText = (TextView) view.findViewById(R.id.progress_bar_agreement);
        firstPanel = (RelativeLayout) view.findViewById(R.id.view_switcher_first_layer);
        secondPanel = (RelativeLayout) view.findViewById(R.id.view_switcher_second_layer);
        firstPanel.setVisibility(View.VISIBLE);
        secondPanel.setVisibility(View.VISIBLE);
        clearAccountButton.setVisibility(View.GONE);
        clearPasswordButton.setVisibility(View.GONE);
        loginButton.setOnClickListener(this);
        clearAccountButton.setOnClickListener(this);
        clearPasswordButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        togglePasswordButton.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        thirdPartyButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        // The saved name is restored only into an empty field, and the watcher is called by hand
        // because it is attached only after this block.
        if (StringHelper.isBlank(accountInput.getText().toString())) {
        	String accountNameSaved = PreferenceStore.getInstance().getString("key_last_login_name", "");
        	accountInput.setText(accountNameSaved);
    		// Puts the cursor at the end of the restored name.
    		accountInput.setSelection(accountNameSaved.length());
    		accountWatcher.afterTextChanged(accountInput.getEditableText());
        }
        accountInput.addTextChangedListener(accountWatcher);
        passwordInput.addTextChangedListener(passwordWatcher);
        togglePasswordButton.setSelected(false);
        suggestionList = (ListView) view.findViewById(R.id.account_suggestion_list);
        suggestionList.setOnItemClickListener(this);
        // Loaded last, after the restored name has already gone through accountWatcher.
        emailSuffixes = getResources().getStringArray(R.array.email_suffixes);
	}
    
	public void clearPassword() {
		passwordInput.requestFocus();
		passwordInput.setError(null);
		passwordInput.setText("");	
	}
	
	public void openRegister() {
		((LoginActivity) getActivity()).switchFragment(RegisterFragment.class, null);
	}
	
	public void resetLoginState() {
	}
	
	public void attemptLogin() {
		String account = accountInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
        // Code -1 marks an account problem and -2 a password problem, and 0 lets login proceed;
        // any other code leaves the screen as it is. Each branch clears the error on the field
        // that is not at fault.
        ValidationResult result = UserManager.validateRegistration(getActivity(), account, password);
        if (result.code == -1) {
            accountInput.requestFocus();
            Toaster.showToast(result.message);
            passwordInput.setError(null);
        } else if (result.code == -2) {
        	passwordInput.requestFocus();
        	// The password is trimmed above, so a password of only spaces also gets the
        	// empty-password tip.
        	if (password == null || password.length() == 0) {
        		Toaster.showToast(getActivity().getApplicationContext().getString(R.string.tip_password_is_empty));
        	} else {
            	Toaster.showToast(getActivity().getString(R.string.tip_password_is_invalid));
        	}
            accountInput.setError(null);
        } else if (result.code == 0) {
        	resetLoginState();
            accountInput.setError(null);
            passwordInput.setError(null);
            // The entered account and password travel in the callback, which continues the login
            // once the request id arrives.
            ServiceApi.getInstance().getRequestId(new PhoneLoginCallback(this, account, password));
        }
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.progress_bar_backward:
			resetLoginState();
			getActivity().finish();
			break;
		case R.id.btn_login:
            attemptLogin();
			break;
		case R.id.input_username_clear:
			clearAccount();
			break;
		case R.id.toggle_password:
			// Selected means the password is shown as plain text. Changing the input type moves
			// the cursor, so each branch puts it back at the end of the text.
			if (togglePasswordButton.isSelected()) {
				togglePasswordButton.setSelected(false);
				passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				passwordInput.setSelection(passwordInput.getText().toString().length());
			} else {
				togglePasswordButton.setSelected(true);
				passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				passwordInput.setSelection(passwordInput.getText().toString().length());
			}
			break;
		case R.id.input_password_clear:
			clearPassword();
			break;
		case R.id.btn_to_register:
			openRegister();
			break;
		case R.id.progress_bar_agreement:
            Intent intent = new Intent(getActivity(), GeneralWebActivity.class);
            getActivity().startActivity(intent);
			break;
		case R.id.third_party_login_button:
			// The loading dialog is created on first use and reused on later taps.
			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(getActivity());
			}
			loadingDialog.setMessage(AppEnvironment.getStringRes(R.string.tip_logging));
		    loadingDialog.show();
		    // Third-party login is started with the application context kept in appContext rather
		    // than the activity.
		    QQLoginManager.getInstance().init(appContext, new LoginFlowListener(this));
			break;

		default:
			break;
		}
	}
	
    @Override  
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {  
    	View v = inflater.inflate(R.layout.fragment_login, null);
    	// Captured before initViews so that later clicks can use it.
    	appContext = getActivity().getApplicationContext();
		initViews(v);
		return v;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// Adapter items are the {prefix, suffix} pairs built by buildSuggestions; picking one
    	// fills the full address, empties the list and moves focus to the password.
    	String[] account = (String[]) parent.getAdapter().getItem(position);
    	accountInput.setText(account[0] + account[1]);
    	suggestionList.setAdapter(null);
    	passwordInput.requestFocus();
    }
}
