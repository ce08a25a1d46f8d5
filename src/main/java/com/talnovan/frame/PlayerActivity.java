package com.talnovan.frame;

import android.content.Intent;
import android.os.Bundle;

import com.talnovan.frame.activity.VideoPlayerActivity;
import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.service.api.ServiceApi;
import com.talnovan.service.user.VideoItem;
import com.talnovan.util.DeviceInfo;
import com.talnovan.util.StringHelper;
import com.talnovan.util.Toaster;

import org.json.JSONObject;
import org.lorralix.view.manager.BaseActivity;

/**
 * Plays a video by what it is given: a recording ("video", a VideoInfo) in the player at once, or
 * an uploaded video ("video_id") once the server has answered its play address, handing that video
 * on as "webvideo" for the player's share.
 */
public class PlayerActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().getSerializableExtra("video") != null) {
			Intent intent = new Intent(this, VideoPlayerActivity.class);
			intent.putExtra("videotype", 0);
			intent.putExtra("video", getIntent().getSerializableExtra("video"));
			startActivity(intent);
			finish();
			return;
		}
		ServiceApi.getInstance().getVideoPlayCode(getIntent().getIntExtra("video_id", 0),
				DeviceInfo.getScreenWidth(this), DeviceInfo.getScreenHeight(this), new PlayCodeCallback());
	}

	/** Opens the player on the address the server answers, or shows why there is none. */
	class PlayCodeCallback extends JsonApiCallback {

		@Override
		public boolean handleJsonResponse(JSONObject json, int code, String message, int extra, boolean fromCache) {
			JSONObject data = json == null ? null : json.optJSONObject("data");
			if (code == 0 && data != null && !StringHelper.isBlank(data.optString("url"))) {
				Intent intent = new Intent(PlayerActivity.this, VideoPlayerActivity.class);
				intent.putExtra("videotype", 1);
				intent.putExtra("videourl", data.optString("url"));
				VideoItem video = new VideoItem();
				video.videoId = getIntent().getIntExtra("video_id", 0);
				intent.putExtra("webvideo", video);
				startActivity(intent);
			} else {
				Toaster.showToast(StringHelper.isBlank(message) ? "视频地址获取失败" : message);
			}
			finish();
			return false;
		}
	}
}
