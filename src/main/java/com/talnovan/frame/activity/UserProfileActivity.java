/*
 * Lets the signed-in user view and edit avatar, nickname, sex and signature. initViews sets the
 * layout, fills the labels from UserManager's cached UserInfo when there is one, and attaches this
 * activity to the back button and the four rows. Each row opens a dialog whose listener is
 * constructed with this activity; updateUserInfo sends a change to ServiceApi with a
 * ProfileUpdateCallback carrying the same four values. The avatar row first resets the EventBus
 * listener for id 4102 to an AvatarPickListener, then shows the take-or-pick photo dialog.
 */
package com.talnovan.frame.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnovan.R;
import com.talnovan.config.AppEnvironment;
import com.talnovan.callback.EventBus;
import com.talnovan.frame.ui.dialog.InputDialog;
import com.talnovan.frame.ui.dialog.LoadingDialog;
import com.talnovan.frame.ui.dialog.ModifyAvatarDialog;
import com.talnovan.frame.ui.dialog.ModifySexDialog;
import com.talnovan.frame.ui.dialog.ModifySignDialog;
import com.talnovan.net.http.StringCallback;
import com.talnovan.service.api.ServiceApi;
import com.talnovan.service.logic.UserManager;
import com.talnovan.service.user.UserInfo;
import com.talnovan.ui.rounding.RoundedImageView;
import com.talnovan.e.imagecache.BitmapCache;
import com.talnovan.e.imagecache.ImageRequest;

import org.lorralix.view.manager.BaseActivity;

/**
 * 用户个人信息修改活动
 * 
 */
public class UserProfileActivity extends BaseActivity implements OnClickListener {

	private ImageView backButton;
	/**
	 * Package-private like the other unmarked fields, so same-package classes such as the
	 * listeners built with this activity can reach them.
	 */
	RoundedImageView avatarView;
	private View avatarRow;
	/** 昵称行 */
	private View nicknameRow;
	/** 性别行 */
	private View sexRow;
	/** 签名行 */
	private View signRow;
	TextView nicknameText;
	private TextView userIdText;
	TextView sexText;
	TextView signText;

	private UserInfo user;

	LoadingDialog loadingDialog;
	String avatarPath = "";
	/**
	 * Built at field initialisation and bound to this activity instance.
	 */
	StringCallback profileCallback = new ProfileSaveHandler(this);

	/**
	 * 初始化界面
	 */
	final void initViews() {
		// initViews sets the content view itself, so onCreate only needs to call it after
		// super.onCreate.
		setContentView(R.layout.activity_user_profile);
		backButton = (ImageView) findViewById(R.id.backImage);
		avatarView = (RoundedImageView) findViewById(R.id.avatar);
		userIdText = (TextView) findViewById(R.id.user_id);
		nicknameText = (TextView) findViewById(R.id.nickname);
		sexText = (TextView) findViewById(R.id.sex);
		signText = (TextView) findViewById(R.id.sign);

		avatarRow = findViewById(R.id.avatar_row);
		nicknameRow = findViewById(R.id.nickname_row);
		sexRow = findViewById(R.id.sex_row);
		signRow = findViewById(R.id.sign_row);

		user = UserManager.getInstance().userInfo;
		// With no cached user the labels keep their layout defaults, but the row listeners below
		// are still attached.
		if (user != null) {
			ImageRequest request = new ImageRequest(user.avatar, 1, 2);
			// The placeholder icon shows until the avatar image is loaded by BitmapCache.
			request.setPlaceholder(R.drawable.user_icon);
			BitmapCache.getInstance().display(request, avatarView);
			userIdText.setText(String.valueOf(user.userId));
			nicknameText.setText(user.nickname);
			// Sex value 2 shows the female label; every other value, including 0, shows the male
			// label.
			sexText.setText(UserManager.getInstance().userInfo.sex == 2 ? getApplicationContext()
					.getString(R.string.settings_label_female) : getApplicationContext().getString(
					R.string.settings_label_male));
			signText.setText(user.sign);
		}

		backButton.setOnClickListener(this);
		avatarRow.setOnClickListener(this);
		nicknameRow.setOnClickListener(this);
		sexRow.setOnClickListener(this);
		signRow.setOnClickListener(this);
	}

	/**
	 * 向服务器提交用户个人信息修改的请求
	 * 
	 * @param avatar
	 * @param nickname
	 * @param sex
	 * @param sign
	 */
	final void updateUserInfo(String avatar, String nickname, int sex, String sign) {
		// Only uid, nickname, avatar, sex and sign are sent; the other parameters are passed as
		// null.
		ServiceApi.getInstance().updateUserInfo(UserManager.getInstance().getCurrentUid(), null,
				null, null, nickname, avatar, sex, sign, null, null,
				new ProfileUpdateCallback(this, avatar, nickname, sex, sign));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backImage:
			finish();
			break;
		case R.id.avatar_row:
			EventBus bus = EventBus.getInstance();
			// Clearing id 4102 before registering keeps a single AvatarPickListener, even after
			// repeated taps on the avatar row.
			bus.removeAllListeners(4102);
			bus.register(4102, new AvatarPickListener(this));
			showAvatarDialog();
			break;
		case R.id.nickname_row:
			InputDialog dialog = new InputDialog(this);
			// Nickname input is capped at 12 characters.
			dialog.setMaxLength(12);
			dialog.setInputListener(new NicknameInputListener(this));
			dialog.show();
			break;
		case R.id.sex_row:
			ModifySexDialog sexDialog = new ModifySexDialog(this);
			sexDialog.setListener(new GenderSelectListener(this));
			sexDialog.show();
			// The current sex is preselected after show(), from the cached UserInfo.
			sexDialog.updateSelection(UserManager.getInstance().userInfo.sex);
			break;
		case R.id.sign_row:
			ModifySignDialog signDialog = new ModifySignDialog(this);
			signDialog.setTitleText(AppEnvironment.getStringRes(R.string.more_user_sign));
			signDialog.setHint(AppEnvironment.getStringRes(R.string.more_user_sign_content));
			// The signature is capped at 15 characters and prefilled with the current one.
			signDialog.setMaxLength(15);
			signDialog.setInputText(UserManager.getInstance().userInfo.sign);
			signDialog.setListener(new SignatureInputListener(this));
			signDialog.show();
			break;
		default:
			break;
		}
	}

	/**
	 * 显示头像对话框
	 */
	private void showAvatarDialog() {
		new ModifyAvatarDialog(this, new TakePhotoDialogListener(this), new PickPhotoListener(this))
				.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

}
