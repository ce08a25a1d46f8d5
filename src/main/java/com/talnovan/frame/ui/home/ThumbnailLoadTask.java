package com.talnovan.frame.ui.home;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.talnovan.config.AppEnvironment;
import com.talnovan.service.user.VideoInfo;
import com.talnovan.util.FileUtils;
import com.talnovan.util.StringHelper;
import com.talnovan.e.imagecache.BitmapDecoder;
import com.talnovan.e.imagecache.Size;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one thumbnail per videoItems entry off the main thread and publishes each in order. A
 * null bitmap is still published, keeping position i paired with entry i. It works on a copy of
 * the list taken when it is made, and drops the thumbnail of an entry that has left the list
 * since (uploaded, or a new scan).
 */
class ThumbnailLoadTask extends AsyncTask {
	final VideoListView outerView;
	final List items = new ArrayList(VideoListView.videoItems);
	/** How many thumbnails have reached the main thread. */
	int published = 0;

	ThumbnailLoadTask(VideoListView listView) {
		outerView = listView;
	}

	public void showThumbnails(Bitmap... values) {
		outerView.addThumbnails(values);
	}

	@Override
	protected Object doInBackground(Object... params) {
		for (int i = 0; i < items.size(); i++) {
			StringHelper
					.stripExtension(((VideoInfo) items.get(i)).fileName);
			Bitmap bitmap;
			// A cached JPEG in imageDir, named after the file without its extension, is decoded as
			// RGB_565. Otherwise a frame is taken from the video and saved for the next scan.
			if (FileUtils.fileExists((new StringBuilder(AppEnvironment.imageDir))
							.append(StringHelper.stripExtension(((VideoInfo) items
									.get(i)).fileName)).append(".jpg")
							.toString())) {
				Size size = new Size();
				// The target is a 120 dp square: at density 2.0 this is 240 x 240 px.
				size.setWidth((int) (120F * AppEnvironment.application
						.getResources().getDisplayMetrics().density));
				size.setHeight((int) (120F * AppEnvironment.application
						.getResources().getDisplayMetrics().density));
				bitmap = BitmapDecoder
						.decodeSampled(
								(new StringBuilder(AppEnvironment.imageDir))
										.append(StringHelper
												.stripExtension(((VideoInfo) items
														.get(i)).fileName))
										.append(".jpg").toString(), size,
								android.graphics.Bitmap.Config.RGB_565);
			} else {
				bitmap = VideoListView.createThumbnail(
						((VideoInfo) items.get(i)).filePath,
						(int) (120F * AppEnvironment.application.getResources()
								.getDisplayMetrics().density),
						(int) (120F * AppEnvironment.application.getResources()
								.getDisplayMetrics().density), 1);
				if (bitmap != null)
					FileUtils.saveBitmap(
							((VideoInfo) items
									.get(i)).fileName, bitmap);
			}
			publishProgress(new Bitmap[] { bitmap });
		}

		return null;
	}

	@Override
	public void onProgressUpdate(Object values[]) {
		if (VideoListView.videoItems.contains(items.get(published++))) {
			showThumbnails((Bitmap[]) values);
		}
	}
}
