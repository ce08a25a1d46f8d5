/*
 * Maps EventBus messages onto RecordFloatView: 16387 stores obj as the current tag, 16406 saves
 * the recording, and 16400 opens PlayerActivity for the recorded video.
 */
package com.talnovan.frame.ui.floatui;

import android.content.Intent;
import android.os.Bundle;

import com.talnovan.callback.Callback;
import com.talnovan.frame.PlayerActivity;

class RecordEventListener implements Callback {
	final RecordFloatView floatView;

	RecordEventListener(RecordFloatView floatView) {
		this.floatView = floatView;
	}

	@Override
	public void onMessage(int type, int arg1, int arg2, Object obj) {
		switch (type) {
		case 16387:
			this.floatView.currentTag = (String) obj;
			break;

		case 16406:
			floatView.saveRecording();
			break;
		//预览视频页面
		case 16400:
			  Intent intent = new Intent(floatView.context,PlayerActivity.class);
			  // NEW_TASK is required here because the floating view's context need not be an
			  // Activity context.
			  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			  intent.putExtra("videopath", floatView.videoInfo.filePath);
			  Bundle bundle = new Bundle();
			  bundle.putSerializable("video", floatView.videoInfo);
			  intent.putExtras(bundle);
			  floatView.context.startActivity(intent);
			break;
		default:
			break;
		}
	}
}
