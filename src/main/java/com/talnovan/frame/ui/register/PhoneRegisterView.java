/*
 * Registration screen for a phone number and password, tied to an account passed in as AccountInfo
 * view data. The register button validates the trimmed inputs. With no stored uid it first calls
 * preRegister, whose AutoLoginCallback stores a session and then calls register; otherwise it
 * calls register directly. register requests an id through SmsCodeCallback, which sends
 * registerUser with registerCallback. That LoginCallback finishes the activity on success. Text
 * watchers show each field's clear button only while its trimmed text is non-blank.
 */
package com.talnovan.frame.ui.register;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.talnovan.R;
import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.service.api.ServiceApi;
import com.talnovan.service.logic.UserManager;
import com.talnovan.service.logic.ValidationResult;
import com.talnovan.util.StringHelper;
import com.talnovan.util.Toaster;

import org.lorralix.view.manager.ManagedView;

public class PhoneRegisterView extends ManagedView implements View.OnClickListener {
    /**
     * Package-private because LoginCallback reads it.
     */
    EditText phoneField;
    private EditText passwordField;
    private Button registerButton;
    private ImageButton backButton;
    private Button passwordToggle;
    View passwordClearButton;
    View phoneClearView;

    /**
     * Whitespace-only input counts as blank, so typing "  " keeps the clear button hidden.
     */
    TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String tempStr = s.toString().trim();
            if (StringHelper.isBlank(tempStr)) {
                phoneClearView.setVisibility(View.GONE);
                return;
            }

            phoneClearView.setVisibility(View.VISIBLE);

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String tempStr = s.toString().trim();
            if (StringHelper.isBlank(tempStr)) {
                passwordClearButton.setVisibility(View.GONE);
                return;
            }

            passwordClearButton.setVisibility(View.VISIBLE);

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    public PhoneRegisterView(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setContentView(R.layout.phone_register_frame);
        phoneField = (EditText) findViewById(R.id.phone);
        passwordField = (EditText) findViewById(R.id.password);
        registerButton = (Button) findViewById(R.id.register_button);
        backButton = (ImageButton) findViewById(R.id.back_btn);
        passwordToggle = (Button) findViewById(R.id.btn_password_toggle);
        passwordClearButton = findViewById(R.id.password_clear);
        phoneClearView = findViewById(R.id.phone_clear);

        passwordToggle.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        phoneField.addTextChangedListener(phoneWatcher);
        passwordField.addTextChangedListener(passwordWatcher);

        passwordClearButton.setOnClickListener(this);
        phoneClearView.setOnClickListener(this);

        // The clear buttons start hidden because the watchers react only to later edits.
        passwordClearButton.setVisibility(View.GONE);
        phoneClearView.setVisibility(View.GONE);


    }

    /**
     * Takes the account id and token from AccountInfo plus the trimmed phone and password. The
     * same four values travel through SmsCodeCallback into registerUser.
     */
    public void register(String accountId, String accountToken, final String phone, final String password){
        ServiceApi.getInstance().getRequestId( new SmsCodeCallback(this, accountId, accountToken, phone, password));
    }

    /**
     * A single LoginCallback shared by every registration attempt from this view. SmsCodeCallback
     * passes it to registerUser.
     */
    JsonApiCallback registerCallback = new LoginCallback(this);

    /**
     * Returns true only for code 0, after clearing both error markers. Codes 7 and 8 show the
     * message and focus the password field. Codes 9 and 10 show it and focus the phone field. Any
     * other code returns false with no message.
     */
    private boolean handleResult(ValidationResult result) {
        switch (result.code) {
            case 0:
                phoneField.setError(null);
                passwordField.setError(null);
                return true;
            case 7:
            case 8:
                Toaster.showToast(result.message);
                passwordField.requestFocus();
                phoneField.setError(null);
                break;
            case 9:
            case 10:
                Toaster.showToast(result.message);
                phoneField.requestFocus();
                passwordField.setError(null);
                break;
        }
        return false;
    }

    @Override
    public String getTag() {
        return "PhoneRegisterView";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_password_toggle:
                // The toggle's selected state records whether the password is shown as plain text.
                if (passwordToggle.isSelected()) {
                    passwordToggle.setSelected(false);
                    passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Changing the input type can move the cursor, so it is put back at the end of
                    // the text; for example, index 8 for an 8-character password.
                    passwordField.setSelection(passwordField.getText().toString().length());
                } else {
                    passwordToggle.setSelected(true);
                    passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordField.setSelection(passwordField.getText().toString().length());
                }
                break;
            case R.id.register_button:
                String phone = phoneField.getText().toString().trim();
                String password = passwordField.getText().toString().trim();
                // Nothing is sent unless validation passes and the view data is present. Data of a
                // type other than AccountInfo makes the cast below throw.
                if (handleResult(UserManager.validateAccountInfo(getContext(), phone, password)) && viewParam != null && viewParam.data !=null) {
                    AccountInfo info = (AccountInfo) viewParam.data;
                    String accountId = info.accountId;
                    String accountToken = info.accountToken;
                    // A stored uid of 0 means none yet, so preRegister runs first to obtain one
                    // along with a session.
                    if (UserManager.getInstance().loadUid() == 0) {
                        ServiceApi.getInstance().preRegister( new AutoLoginCallback(this,accountId, accountToken,phone,password));
                    } else {
                        register(accountId, accountToken, phone, password);
                    }
                }
                break;
            case R.id.back_btn:
                goBack();
                break;
            case R.id.phone_clear:
                phoneField.setText("");
                break;
            case R.id.password_clear:
                passwordField.setText("");
                break;
        }
    }
}
