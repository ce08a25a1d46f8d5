/*
 * Applies bus messages registered in VideoListView.initViews: two types update upload fields of a
 * videoItems entry, one reruns onResume, one shows a loading dialog for three seconds, and one
 * refetches the server list for the current page.
 */
package com.talnovan.frame.ui.home;

import android.os.Handler;

import com.talnovan.config.PreferenceStore;
import com.talnovan.callback.Callback;
import com.talnovan.event.AppLogger;
import com.talnovan.frame.ui.dialog.LoadingDialog;
import com.talnovan.service.api.ServiceApi;
import com.talnovan.service.logic.UserManager;
import com.talnovan.service.user.VideoInfo;
import com.talnovan.util.FileUtils;

/**
 * Routes bus messages to the list view. nameHash carries the file-name hash that findVideoIndex matches,
 * and obj is expected to be an Integer.
 */
class VideoListEventListener implements Callback {
	final VideoListView outerView;

	VideoListEventListener(VideoListView listView) {
		outerView = listView;
	}

	@Override
	public void onMessage(int type, int nameHash, int status, Object obj) {
		switch (type) {
		case 16390:
			if (VideoListView.videoItems.size() >= 0 && obj != null && (obj instanceof Integer)) {
				// Only the entry fields change here; no adapter is notified, unlike the 262162
				// case.
				int progress = (Integer) obj;
				AppLogger.logInfo("videolist", "progress = " + progress + " arg1 = " + nameHash);
				int index = outerView.findVideoIndex(nameHash);
				if (VideoListView.videoItems.size() > index) {
					((VideoInfo) VideoListView.videoItems.get(index)).uploadProgress = progress;
					((VideoInfo) VideoListView.videoItems.get(index)).uploadStatus = status;
				}
			}
			break;
		case 16401:
			outerView.onResume();
			break;
		case 262162:
			if (VideoListView.videoItems.size() >= 0 && obj != null && (obj instanceof Integer)) {
				int index = outerView.findVideoIndex(nameHash);
				int state = (Integer) obj;
				if (VideoListView.videoItems.size() > index) {
					((VideoInfo) VideoListView.videoItems.get(index)).uploadStatus = state;
					// state 3: the upload has finished
					if (((VideoInfo) VideoListView.videoItems.get(index)).uploadStatus == 3) {
						// The path is read first because removeItem drops the entry holding it.
						String path = ((VideoInfo) VideoListView.videoItems.get(index)).filePath;
						// Entry and bitmap leave at the same index, so later positions shift down
						// one and stay paired.
						outerView.thumbnailAdapter.removeItem(index);
						outerView.thumbnailAdapter.notifyDataSetChanged();
						// The local file is deleted only when uploaded_delete is 1; with the
						// default 0 it stays on disk.
						if (PreferenceStore.getInstance().getInt("uploaded_delete", 0) == 1) {
							FileUtils.deleteRecursively(path);
						}
					} else {
						outerView.thumbnailAdapter.notifyDataSetChanged();
					}
				}
			}
			break;
		case 262164:
			try {
				if (outerView.loadingDialog == null) {
					outerView.loadingDialog = new LoadingDialog(outerView.context);
				}
				outerView.loadingDialog.show();
				// new Handler() uses the calling thread's looper; DismissLoadingTask then hides
				// the dialog and reloads, and any failure here is only printed.
				new Handler().postDelayed(new DismissLoadingTask(this), 3000L);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			break;
		case 262165:
			ServiceApi.getInstance().getUserRecordList(String.valueOf(UserManager.getInstance().getCurrentUid()),
					String.valueOf(outerView.pageIndex), String.valueOf(20), outerView.videoListCallback);
			break;
		default:
			break;
		}
	}
}
