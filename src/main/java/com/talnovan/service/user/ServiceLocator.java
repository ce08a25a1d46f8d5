package com.talnovan.service.user;

import com.talnovan.callback.EventBus;
import com.talnovan.config.AppEnvironment;
import com.talnovan.frame.database.VideoDao;
import com.talnovan.net.http.HttpRequestQueue;
import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.net.http.SignedParams;
import com.talnovan.net.http.StringCallback;
import com.talnovan.service.api.ImageUploader;
import com.talnovan.service.api.ServiceConfig;
import com.talnovan.util.FileUtils;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's background uploader: one worker thread that runs the queued upload jobs in turn. An
 * upload sends the recording's thumbnail, when it has one, to the image upload, then the recording
 * with its title, description and length to record/upload. Its progress (16390: arg1 the hash of
 * the file name, arg2 the status 1, obj the percent) and its end (262162: obj 3 when uploaded, 2
 * when failed) go out on the EventBus for My videos and the player, which drop the uploaded cell
 * and, with "uploaded_delete", the file. The video's row follows: 1 while uploading, 2 failed,
 * 6 uploaded and shareable with the server's video id and url.
 */
public class ServiceLocator {

	private static ServiceLocator instance;

	private BlockingQueue<Runnable> jobs;
	private Thread worker;
	private final VideoDao videoDao = new VideoDao();

	public static synchronized ServiceLocator getInstance() {
		if (instance == null) {
			instance = new ServiceLocator();
		}
		return instance;
	}

	/**
	 * Also queues again the uploads that an earlier run left under way or failed.
	 */
	public synchronized void initialize() {
		if (jobs == null) {
			jobs = new LinkedBlockingQueue<Runnable>();
		}
		for (Object unfinished : videoDao.getUnfinishedVideos()) {
			((VideoInfo) unfinished).uploadStatus = 1;
			upload((VideoInfo) unfinished);
		}
	}

	public synchronized void start() {
		if (worker != null) {
			return;
		}
		final BlockingQueue<Runnable> queue = jobs;
		worker = new Thread("uploader") {
			@Override
			public void run() {
				while (true) {
					try {
						queue.take().run();
					} catch (InterruptedException e) {
						return;
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
				}
			}
		};
		worker.setDaemon(true);
		worker.start();
	}

	/**
	 * Queues the upload of a recording whose shareTitle, shareContent and uploadStatus the caller
	 * has set; they are stored with the progress back at 0.
	 */
	public void upload(final VideoInfo video) {
		video.uploadProgress = 0;
		videoDao.updateVideoRecord(video);
		EventBus.getInstance().post(16390, video.fileName.hashCode(), video.uploadStatus, Integer.valueOf(0));
		jobs.add(new Runnable() {
			@Override
			public void run() {
				if (!FileUtils.fileExists(video.thumbPath)) {
					sendVideo(video, "");
					return;
				}
				// ImageUploader sends every picture from one temp file, so the next job waits for
				// this one's answer.
				final CountDownLatch answered = new CountDownLatch(1);
				ImageUploader.getInstance().uploadImage(new File(video.thumbPath), new StringCallback() {
					@Override
					public boolean handleString(String response, int errorCode, String errorMsg,
							int extra, boolean fromCache) {
						answered.countDown();
						// Without its thumbnail's address the video goes up all the same.
						String url = "";
						try {
							if (errorCode == 0) {
								url = new JSONObject(response).getJSONObject("data").getString("url");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						sendVideo(video, url);
						return true;
					}
				});
				try {
					answered.await();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		});
	}

	private void sendVideo(final VideoInfo video, String thumbnail) {
		SignedParams params = new SignedParams();
		try {
			params.put("atom", AppEnvironment.buildEncodedParams());
			params.put("subject", video.shareTitle);
			params.put("description", video.shareContent);
			params.put("duration", seconds(video.duration));
			params.put("thumbnail", thumbnail);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpRequestQueue.getInstance().postFile(ServiceConfig.joinUrl(ServiceConfig.mgaUrl, "record/upload"),
				params, new File(video.filePath), 0, new JsonApiCallback() {
					int progress = 0;

					@Override
					public boolean onUploadProgress(int percent, long current, long total) {
						if (percent != progress) {
							progress = percent;
							videoDao.updateUploadProgress(video.fileName, percent);
							EventBus.getInstance().post(16390, video.fileName.hashCode(), 1, Integer.valueOf(percent));
						}
						return true;
					}

					@Override
					public boolean handleJsonResponse(JSONObject json, int errcode, String errmsg,
							int extra, boolean fromCache) {
						int state = 2;
						if (json != null) {
							JSONObject data = json.optJSONObject("data");
							videoDao.updateUploadStatusAndVideoId(video.fileName, 6, data.optString("video_id"));
							videoDao.updateUploadStatusAndUrl(video.fileName, 6, data.optString("url"));
							state = 3;
						} else {
							videoDao.updateUploadStatus(video.fileName, 2);
						}
						EventBus.getInstance().post(262162, video.fileName.hashCode(), 0, Integer.valueOf(state));
						return false;
					}
				});
	}

	/** "1:05" or "1:02:05" as whole seconds. */
	private static long seconds(String duration) {
		long seconds = 0;
		for (String part : duration.split(":")) {
			seconds = seconds * 60 + Long.parseLong(part.trim());
		}
		return seconds;
	}
}
