/*
 * Drives a two-tab sign-up form. The phone tab takes a number and SMS code; the email tab takes
 * account, nickname and password and offers a list of email-domain suggestions. initViews binds
 * every widget and listener, then clicks the phone tab so the phone panel starts visible.
 * Submitting validates the active tab's fields through UserManager and reports a failure through
 * handleValidation. Valid input goes to a ServiceApi call whose callback object holds this
 * fragment. Helper classes in the package read and write its package-private fields, such as
 * sendCodeButton and countdownSeconds during the SMS countdown.
 */
package com.talnovan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.talnovan.R;
import com.talnovan.config.AppEnvironment;
import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.service.api.ServiceApi;
import com.talnovan.service.logic.UserManager;
import com.talnovan.service.logic.ValidationResult;
import com.talnovan.util.StringHelper;
import com.talnovan.util.SystemUtils;
import com.talnovan.util.Toaster;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Serves as the click listener for every button and clear control wired in initViews, and as the
 * item listener for the suggestion list.
 */
public class RegisterFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	Button phoneTab;
	private Button emailTab;
	private View phonePanel;
	private View emailPanel;
	EditText accountInput;
	EditText nicknameInput;
	EditText passwordInput;
	private Button submitButton;
	EditText mobileInput;
	Button sendCodeButton;
	EditText codeInput;
	private ImageButton backButton;
	View clearAccountButton;
	View clearNicknameButton;
	View clearPasswordButton;
	private Button passwordToggle;
	
	/**
	 * Null until initViews loads the email_suffix array. buildSuggestions reads its length, so it
	 * must not run before that.
	 */
	private String[] emailSuffixes = null;
	ListView suggestionList;
	Handler handler = new Handler(); 
	
	/**
	 * Seconds shown on the send-code button. CountdownTickRunnable prints it and then decrements
	 * it on each run.
	 */
	protected int countdownSeconds = 60;
	
	JsonApiCallback registerCallback = new RegisterLoginCallback(this);
	
	TextWatcher accountWatcher = new RegisterTextWatcher(this);
	TextWatcher nicknameWatcher = new NicknameTextWatcher(this);
	TextWatcher passwordWatcher = new PasswordTextWatcher(this);
	/**
	 * CountdownTickRunnable and ResetSendCodeRunnable reach this fragment through the
	 * registerFragment field of this task.
	 */
	Runnable countdownRunnable = new SmsCountdownTask(this);
	/**
	 * Added to all five inputs in initViews, and also invoked directly when the tab changes.
	 */
	TextWatcher formWatcher = new RegisterPhoneTextWatcher(this);
	
	/**
	 * 根据已输入的域名部分生成邮箱后缀候选项
	 */
	private ArrayList buildSuggestions(String domain, String prefix)
	{
		ArrayList suggestions = new ArrayList();
		int count = emailSuffixes.length;
		// A null, empty or whitespace-only domain offers every suffix. Otherwise only suffixes
		// that start with the domain match, compared in lower case under the default locale.
		boolean isBlankDomain = (StringHelper.isBlank(domain) || StringHelper.isBlank(domain.trim()));
		
		if (!isBlankDomain)
		{
			for (int i = 0; i < count; i++)
			{
				String emailSuffix = emailSuffixes[i];
				if (emailSuffix.toLowerCase (Locale.getDefault()).startsWith(domain.toLowerCase (Locale.getDefault())))
				{
					String[] parts = new String[] { prefix, 
							emailSuffix
							};
					// Each entry is a pair {prefix, suffix}. If the prefix lacks '@', one is put
					// in front of the suffix, so prefix "ann" gives {"ann", "@" + suffix}.
					if (!prefix.contains("@"))
					{
					    parts[1] = "@" + parts[1];
					}
					suggestions.add(parts);
				}
			}
		}
		else
		{
			for (int i = 0; i < count; i++)
			{
				String[] parts = new String[] { prefix, 
						emailSuffixes[i]
						};
				if (!prefix.contains("@"))
				{
				    parts[1] = "@" + parts[1];
				}
				suggestions.add (parts);
			}
		}
		return suggestions;
	}
	
	/**
	 * 针对不同的返回码设置不同的提示，并处理显示相应的错误提示
	 * @return  如果验证成功返回true，否则返回false
	 */
	private boolean handleValidation(ValidationResult vr)
	{
		boolean isOK = false;
		// Codes 1-2 focus the mobile field, 3-4 the code field, 5-6 the account field and 7-8 the
		// password field; each of these toasts vr.message. Any other nonzero code returns false
		// with no feedback.
		switch (vr.code)
		{
		case 0:
			accountInput.setError(null);
            accountInput.setError(null);
            mobileInput.setError(null);
            codeInput.setError(null);
			isOK = true;
			break;
		case 1:
		case 2:
			mobileInput.requestFocus();
            codeInput.setError(null);
			Toaster.showToast(vr.message);
			break;
		case 3:
		case 4:
			codeInput.requestFocus();
            mobileInput.setError(null);
			Toaster.showToast(vr.message);
			break;
		case 5:
		case 6:
			accountInput.requestFocus();
			passwordInput.setError(null);
			Toaster.showToast(vr.message);
			break;
		case 7:
		case 8:
			passwordInput.requestFocus();
			accountInput.setError(null);
			Toaster.showToast(vr.message);
			break;
		default:
			break;
		}

		return isOK;
	}
	
	/**
	 * Exceptions are ignored, for instance when no view has focus or the fragment has no activity,
	 * so the back action still proceeds.
	 */
	public void hideKeyboard(){
		try{
			InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}catch(Exception e){

		}
	}

	
	public void initViews(View v) {
		phoneTab = (Button) v.findViewById(R.id.phoneTab);
		emailTab = (Button) v.findViewById(R.id.emailTab);
		phonePanel = v.findViewById(R.id.phonePanel);
		emailPanel = v.findViewById(R.id.emailPanel);
		accountInput = (EditText) v.findViewById(R.id.accountInput);
		nicknameInput = (EditText) v.findViewById(R.id.nicknameInput);
		passwordInput = (EditText) v.findViewById(R.id.passwordInput);
		submitButton = (Button) v.findViewById(R.id.submitButton);
		mobileInput = (EditText) v.findViewById(R.id.mobileInput);
		sendCodeButton = (Button) v.findViewById(R.id.sendCodeButton);
		codeInput = (EditText) v.findViewById(R.id.codeInput);
        backButton = (ImageButton) v.findViewById(R.id.backButton);
		passwordToggle = (Button) v.findViewById(R.id.passwordToggle);
		suggestionList = (ListView) v.findViewById(R.id.suggestionList);
		suggestionList.setOnItemClickListener(this);
		clearAccountButton = v.findViewById(R.id.clearAccountButton);
		clearNicknameButton = v.findViewById(R.id.clearNicknameButton);
		clearPasswordButton = v.findViewById(R.id.clearPasswordButton);
		
		clearAccountButton.setOnClickListener(this);
		clearNicknameButton.setOnClickListener(this);
		clearPasswordButton.setOnClickListener(this);
		passwordToggle.setOnClickListener(this);
		phoneTab.setOnClickListener(this);
		emailTab.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// Selection is set here, and the performClick below sets it again.
		phoneTab.setSelected(true);
		emailTab.setSelected(false);
		
		accountInput.addTextChangedListener(accountWatcher);
		nicknameInput.addTextChangedListener(nicknameWatcher);
		passwordInput.addTextChangedListener(passwordWatcher);
		clearAccountButton.setVisibility(View.GONE);
		clearNicknameButton.setVisibility(View.GONE);
		clearPasswordButton.setVisibility(View.GONE);
		
		// Runs the phone-tab branch of onClick, so the phone panel shows and formWatcher is fed
		// once. It relies on the listeners set above.
		phoneTab.performClick();
		emailSuffixes = getResources().getStringArray(R.array.email_suffix);

        // TextView calls its watchers in the order added, so on these three fields formWatcher
        // runs after the field's own watcher.
        accountInput.addTextChangedListener(formWatcher);
        nicknameInput.addTextChangedListener(formWatcher);
        passwordInput.addTextChangedListener(formWatcher);
		mobileInput.addTextChangedListener(formWatcher);
		codeInput.addTextChangedListener(formWatcher);
	}
	
	public void showSuggestions (String emailText)
	{
		String domain = "";
		String prefix = emailText;

		
		// For "ann@g", domain becomes "g" and prefix "ann@". Text without '@' keeps an empty
		// domain and offers every suffix.
		int pos = emailText.indexOf('@');
		if (pos != -1)
		{
			domain = emailText.substring(pos + 1);
			prefix = emailText.substring(0, pos + 1);
		}
		
		ArrayList suggestions = buildSuggestions (domain, prefix);
		
		// A single suggestion that already equals the typed text adds nothing, so the list is
		// emptied before the adapter is set.
		if (suggestions != null && suggestions.size() == 1)
		{
			if (emailText.equals(((String[]) (suggestions.get(0)))[0] + ((String[]) suggestions.get(0))[1]))
			{
				suggestions.clear();
			}
		}
		
		SuggestionAdapter adapter = new SuggestionAdapter(this, getActivity(), suggestions);
		suggestionList.setAdapter(adapter);
	}
	
	public void register (String account, String password, String nickname)
	{
		// SmsVerifyCallback takes nickname before password, unlike this method's parameter order.
		ServiceApi.getInstance().getRequestId(new SmsVerifyCallback(this, account, nickname, password));
	}
	
	public void onSubmit(View v)
	{
		// The email tab's selected state picks which form is validated and submitted.
		if (emailTab.isSelected())
		{
			String account = accountInput.getText().toString().trim();
			String password = passwordInput.getText().toString().trim();
			String nickname = nicknameInput.getText().toString().trim();
			
			ValidationResult validationResult = UserManager.validateLogin(
					getActivity(), account, password);
			if (handleValidation(validationResult))
			{
				// Nickname checks run only after account and password pass validateLogin.
				if (StringHelper.isBlank(nickname))
                {
                	nicknameInput.requestFocus();
                	Toaster.showToast(AppEnvironment.getStringRes(R.string.nickname_required_alert));
                }
                else if (SystemUtils.getDisplayLength(nickname) > 12)
                {
                	Toaster.showToast(AppEnvironment.getStringRes(R.string.nickname_too_long_alert));
                }
                else
                {
                	// When loadUid() returns 0, preRegister runs first with RegisterCallback. Any
                	// other uid goes straight to register.
                	if (UserManager.getInstance().loadUid() == 0)
                	{
                		ServiceApi.getInstance().preRegister(
                        		new RegisterCallback(this, account, password, nickname));
                	}
                	else
                	{
                		register (account, password, nickname);
                	}
                }
			}
		}
		else
		{

            String mobile = mobileInput.getText().toString().trim();
            String vcode = codeInput.getText().toString().trim();

            ValidationResult codeResult = UserManager.validateNickname(getActivity(), vcode);
            ValidationResult validationResult = UserManager.validatePhone(getActivity(), mobile);
            // The code result is handled first, and && stops there on failure. In that case the
            // phone result is computed but never shown.
            if(handleValidation(codeResult)&&handleValidation(validationResult))
            {
            ServiceApi.getInstance().checkPhoneVcode(
					mobile, vcode, new RegisterSuccessCallback(
					this, mobile, vcode));
            }
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
		case R.id.clearNicknameButton:
			nicknameInput.setText("");
			break;
		case R.id.clearPasswordButton:
			passwordInput.setText("");
			break;
		case R.id.clearAccountButton:
			accountInput.setText("");
			break;
		case R.id.passwordToggle:
			// Selected means the password is shown. Each branch flips the input type and then
			// calls setSelection with the text length, e.g. 8 for an 8-character password, putting
			// the cursor after the last character.
			if (passwordToggle.isSelected())
			{
				passwordToggle.setSelected(false);
				passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				passwordInput.setSelection(passwordInput.getText().toString().length());
			}
			else
			{
				passwordToggle.setSelected(true);
				passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				passwordInput.setSelection(passwordInput.getText().toString().length());
			}
			break;
		case R.id.submitButton:
			onSubmit(v);
			break;

		case R.id.backButton:
			// The keyboard is closed before the activity handles back, while the focused view
			// still exists.
			hideKeyboard();
            getActivity().onBackPressed();
			break;

		case R.id.sendCodeButton:
			
			// Unlike onSubmit, this number is not trimmed before validation and sending.
			String phoneNumber = mobileInput.getText().toString();

			ValidationResult validationResult = UserManager.validatePhone(getActivity(), phoneNumber);
			if (handleValidation(validationResult))
			{
				ServiceApi.getInstance().requestPhoneVcodeValidate(
						phoneNumber, new SendSmsCodeCallback(this));
			}
			break;
			
		case R.id.emailTab:
			phoneTab.setSelected(false);
			emailTab.setSelected(true);
			phonePanel.setVisibility(View.GONE);
			emailPanel.setVisibility(View.VISIBLE);
			// Switching tabs changes no text, so the watcher is called by hand with an empty
			// change.
			formWatcher.onTextChanged("", 0, 0, 0);
			break;
		case R.id.phoneTab:
			phoneTab.setSelected(true);
			emailTab.setSelected(false);
			phonePanel.setVisibility(View.VISIBLE);
			emailPanel.setVisibility(View.GONE);
			formWatcher.onTextChanged("", 0, 0, 0);
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the view is returned unattached for the fragment system to
		// add.
		View v = inflater.inflate(R.layout.fragment_register, null);
		initViews (v);
		return v;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) 
	{
		// Items are the {prefix, suffix} pairs built by buildSuggestions; joined, they form the
		// full address.
		String[] suggestion = (String[]) parent.getAdapter().getItem(position);
		accountInput.setText(suggestion[0] + suggestion[1]);
		// The adapter is cleared after setText, so the list ends empty even if a text watcher set
		// a new one.
		suggestionList.setAdapter(null);
		nicknameInput.requestFocus();
	}
}
