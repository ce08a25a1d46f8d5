/*
 * Shows the current user's avatar and id when logged in, or login and register buttons otherwise,
 * and opens the matching activity for each tapped item. onResume rebuilds the view state from
 * UserManager, so each return to the screen shows the current login. Both the login and register
 * buttons open LoginActivity; only the intent action tells them apart.
 */
package com.talnovan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.talnovan.R;
import com.talnovan.e.imagecache.BitmapCache;
import com.talnovan.e.imagecache.ImageRequest;
import com.talnovan.frame.activity.LoginActivity;
import com.talnovan.frame.activity.NewMyVideosActivity;
import com.talnovan.frame.activity.SettingActivity;
import com.talnovan.frame.activity.UserProfileActivity;
import com.talnovan.service.logic.UserManager;
import com.talnovan.ui.rounding.RoundedImageView;

/**
 * 我的
 * 
 */
public class UserFragment extends Fragment implements View.OnClickListener {

    private Button loginButton;
    private Button registerButton;

    private View userInfoView;

    private RoundedImageView avatarView;

    private TextView userIdText;

    private View myVideosItem;

    private View settingsItem;

    /**
     * The avatar gets a click listener even when logged out; onClick checks the login state
     * itself.
     */
    private void initViews(View v) {

        loginButton = (Button) v.findViewById(R.id.loginButton);
        registerButton = (Button) v.findViewById(R.id.registerButton);
        userInfoView = v.findViewById(R.id.userInfoView);
        avatarView = (RoundedImageView) v.findViewById(R.id.avatarImageView);
        userIdText = (TextView) v.findViewById(R.id.userIdTextView);
        myVideosItem = v.findViewById(R.id.myVideosItem);
        settingsItem = v.findViewById(R.id.settingsItem);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        myVideosItem.setOnClickListener(this);
        settingsItem.setOnClickListener(this);
        avatarView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.myVideosItem: {
                Intent intent = new Intent();
                intent.setClass(getActivity(), NewMyVideosActivity.class);
                getActivity().startActivity(intent);

                break;
            }
            case R.id.loginButton: {
                Intent intent = new Intent();
                intent.setClass(getActivity(), LoginActivity.class);
                // Started through the activity, so the result reaches the host activity's
                // onActivityResult rather than this fragment.
                getActivity().startActivityForResult(intent, 0);
                break;
            }
            case R.id.registerButton: {
                Intent intent = new Intent();
                intent.setClass(getActivity(), LoginActivity.class);
                // This action string is all that separates the register request from a plain
                // login.
                intent.setAction("com.selritra.register");
                getActivity().startActivityForResult(intent, 0);
                break;
            }
            case R.id.settingsItem: {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SettingActivity.class);
                getActivity().startActivity(intent);
                break;
            }
            case R.id.avatarImageView: {
                // When logged out, a tap on the avatar does nothing.
                if (UserManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), UserProfileActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_me, null);
        initViews (v);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on each resume, after returning from login or settings as well as on first display.
        if (UserManager.getInstance().isLoggedIn()) {
            ImageRequest imageRequest = new ImageRequest(UserManager.getInstance().userInfo.avatar, 1,
                    2);
            imageRequest.setPlaceholder(R.drawable.default_avatar);
            BitmapCache.getInstance().display(imageRequest, avatarView);
            userInfoView.setVisibility(View.VISIBLE);
            // Appending "" turns the numeric id into text for setText.
            userIdText.setText(UserManager.getInstance().userInfo.userId + "");
            loginButton.setVisibility(View.GONE);
            registerButton.setVisibility(View.GONE);
        } else {
            ImageRequest imageRequest = new ImageRequest("", 1, 2);
            imageRequest.setPlaceholder(R.drawable.default_avatar);
            BitmapCache.getInstance().display(imageRequest, avatarView);
            userInfoView.setVisibility(View.GONE);
            loginButton.setVisibility(View.VISIBLE);
            registerButton.setVisibility(View.VISIBLE);
        }
    }
}
