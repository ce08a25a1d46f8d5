/*
 * Every setting change is written to PreferenceStore under "voice", "fps" or "precent" and
 * committed at once. Start and stop both send an intent for OverlaysService: start then finishes
 * the host activity, and stop finishes every activity through MFApplication.
 */
package com.talnovan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;

import com.talnovan.R;
import com.talnovan.config.PreferenceStore;
import com.talnovan.event.AppLogger;
import com.talnovan.event.EventType;
import com.talnovan.frame.MFApplication;
import com.talnovan.frame.OverlaysService;
import com.talnovan.frame.activity.MainActivity;
import com.umeng.fb.FeedbackAgent;

/**
 * Start screen for the overlay service: start and stop, a bitrate preset and a voice toggle. The
 * host activity must be a MainActivity.
 */
public class MainFragment extends Fragment implements OnClickListener,
		OnCheckedChangeListener {
	
	private ImageView startVideoButton;
	private Button lowBitrateButton;
	private Button highBitrateButton;
	private Button stopButton;
	private ImageView feedbackButton;
	private CheckBox voiceCheckBox;

	private void initViews(View view) {
		startVideoButton = (ImageView) view.findViewById(R.id.button_start_video);
		startVideoButton.setOnClickListener(this);
		lowBitrateButton = (Button) view.findViewById(R.id.low_bitrate_button);
		highBitrateButton = (Button) view.findViewById(R.id.high_bitrate_button);
		feedbackButton = (ImageView) view.findViewById(R.id.tips_personal_center);
		voiceCheckBox = (CheckBox) view.findViewById(R.id.allow_voice);
		stopButton = (Button) view.findViewById(R.id.tips_finish);
		lowBitrateButton.setOnClickListener(this);
		highBitrateButton.setOnClickListener(this);
		feedbackButton.setOnClickListener(this);
		voiceCheckBox.setOnCheckedChangeListener(this);
		stopButton.setOnClickListener(this);
	    // Voice defaults to on (1) when nothing has been stored. The listener is already attached,
	    // so checking the box here fires onCheckedChanged and writes the same value back.
	    if (PreferenceStore.getInstance().getInt("voice", 1) == 1) {
			voiceCheckBox.setChecked(true);
		} else {
			voiceCheckBox.setChecked(false);
		}
		// Pan mode shifts the window instead of resizing it when the soft keyboard opens.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);  
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.tips, null);
		initViews(v);
		return v;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Stored as 1 for checked and 0 for unchecked, the same encoding initViews reads.
		if (!isChecked) {
			PreferenceStore.getInstance().putInt("voice", 0);
			PreferenceStore.getInstance().commit();
		} else {
			PreferenceStore.getInstance().putInt("voice", 1);
			PreferenceStore.getInstance().commit();
		}
	}

	@Override
	public void onClick(View v) {
		// The cast fails if the host is not a MainActivity. The service intent is built for every
		// click but is used only by start and stop.
		MainActivity activity = (MainActivity) getActivity();
		Intent intent = new Intent();
		intent.setClass(getActivity(), OverlaysService.class);
		switch (v.getId()) {
		case R.id.button_start_video:
			AppLogger.logEvent(EventType.VideoStartClick);
			getActivity().startService(intent);
			// Only the host activity closes after the service starts; the service keeps running.
			activity.finish();
			break;
		case R.id.tips_personal_center:
			FeedbackAgent agent = new FeedbackAgent(getActivity());
			agent.startFeedbackActivity();
			break;
		case R.id.low_bitrate_button:
			AppLogger.logEvent(EventType.BitRateLowClick);
			// The low preset stores 15 fps and 50 for "precent"; the high preset below stores 30
			// and 85, and each branch swaps the two button backgrounds to mark its choice.
			PreferenceStore.getInstance().putInt("fps", 15);
			PreferenceStore.getInstance().putInt("precent", 50);
			lowBitrateButton.setBackgroundResource(R.drawable.left_currrent);
			highBitrateButton.setBackgroundResource(R.drawable.right_normal);
			PreferenceStore.getInstance().commit();
			break;
		case R.id.high_bitrate_button:
			AppLogger.logEvent(EventType.BitRateHighClick);
			PreferenceStore.getInstance().putInt("fps", 30);
			PreferenceStore.getInstance().putInt("precent", 85);
			highBitrateButton.setBackgroundResource(R.drawable.rigth_currrent);
			lowBitrateButton.setBackgroundResource(R.drawable.left_normal);
			PreferenceStore.getInstance().commit();
			break;
		case R.id.tips_finish:
			// Stops the service first, then finishes all activities tracked by the application.
			getActivity().stopService(intent);
			((MFApplication) activity.getApplication()).finishAllActivities();
			break;
		default:
			break;
		}
	}
}
