/*
 * Stores VideoInfo records in the SQLite table Video, one row per video keyed by its name, using
 * the shared handles that VideoDbHelper.getInstance() returns. Writers build a ContentValues map
 * and then insert or update by name. Readers run a select, walk the cursor and copy each column
 * into a VideoInfo by column name, so the column order in the table does not matter. The partial
 * update methods let an upload change its progress, status, URL or id without touching the other
 * columns, and the two status queries split rows by the integer uploadstatus column.
 */
package com.talnovan.frame.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talnovan.event.AppLogger;
import com.talnovan.service.user.VideoInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoDao {
	/**
	 * Sets only uploadprogress on the row whose name equals videoName and returns the number of
	 * rows changed. Because name is the primary key, that count is 1 when the name exists and 0
	 * otherwise.
	 */
	public int updateUploadProgress(String videoName, int value) {
		ContentValues values = new ContentValues();
		values.put("uploadprogress", value);
		return VideoDbHelper.getInstance().getWritableDatabase()
				.update("Video", values, " name = ? ", new String[] { videoName });

	}

	/**
	 * Writes the status and videourl in one update, so both columns change together or neither
	 * does. A null url stores NULL, and the method returns the changed-row count.
	 */
	public int updateUploadStatusAndUrl(String videoName,int value, String url) {
		ContentValues values = new ContentValues();
		values.put("uploadstatus", value);
		values.put("videourl", url);
		return VideoDbHelper.getInstance().getWritableDatabase()
				.update("Video", values, " name = ? ", new String[] { videoName });

	}
	/**
	 * Always returns a new VideoInfo. When no row matches, its fields keep whatever defaults
	 * VideoInfo gives them. To learn whether the row exists, use loadVideo, which returns false on
	 * a miss.
	 */
	public VideoInfo getVideo(String videoName) {
		VideoInfo video = new VideoInfo();
		SQLiteDatabase db = VideoDbHelper.getInstance().getReadableDatabase();
		Cursor c = db.rawQuery("select * from Video where name = ?", new String[] { videoName });
		if (c != null) {
			// Since name is the primary key, at most one row matches, so this loop body runs zero
			// or one time.
			while (c.moveToNext()) {
				video.fileName = c.getString(c.getColumnIndex("name"));
				video.thumbPath = c.getString(c.getColumnIndex("imagepath"));
				video.filePath = c.getString(c.getColumnIndex("videopath"));
				video.size = c.getString(c.getColumnIndex("length"));
				video.duration = c.getString(c.getColumnIndex("time"));
				video.date = c.getString(c.getColumnIndex("date"));
				video.shareTitle = c.getString(c.getColumnIndex("sharetitle"));
				video.shareContent = c.getString(c.getColumnIndex("sharecontent"));
				video.shareTag = c.getString(c.getColumnIndex("sharetag"));
				video.uploadProgress = c.getInt(c.getColumnIndex("uploadprogress"));
				video.uploadStatus = c.getInt(c.getColumnIndex("uploadstatus"));
				video.isWifi = c.getInt(c.getColumnIndex("iswifi"));
				video.videoId = c.getString(c.getColumnIndex("videoid"));
				video.tid = c.getInt(c.getColumnIndex("tid"));
				video.videoUrl = c.getString(c.getColumnIndex("videourl"));
				AppLogger.logInfo("database", "by tip video.name = " + video.fileName + " video.uploadprogress = " + video.uploadProgress);
			}
		}
		// The cursor is closed only after every column has been read, since reads on a closed
		// cursor are not allowed.
		c.close();
		return video;
	}

	/**
	 * Returns one VideoInfo per table row, or an empty list for an empty table. There is no ORDER
	 * BY, so the list comes in whatever order SQLite yields, and callers should not depend on it.
	 */
	public List getAllVideos() {
		List videos = new ArrayList();
		SQLiteDatabase db = VideoDbHelper.getInstance().getReadableDatabase();
		Cursor c = db.rawQuery("select * from Video", null);
		if (c != null) {
			while (c.moveToNext()) {
				VideoInfo video = new VideoInfo();
				video.fileName = c.getString(c.getColumnIndex("name"));
				video.thumbPath = c.getString(c.getColumnIndex("imagepath"));
				video.filePath = c.getString(c.getColumnIndex("videopath"));
				video.size = c.getString(c.getColumnIndex("length"));
				video.duration = c.getString(c.getColumnIndex("time"));
				video.date = c.getString(c.getColumnIndex("date"));
				video.shareTitle = c.getString(c.getColumnIndex("sharetitle"));
				video.shareContent = c.getString(c.getColumnIndex("sharecontent"));
				video.shareTag = c.getString(c.getColumnIndex("sharetag"));
				video.uploadProgress = c.getInt(c.getColumnIndex("uploadprogress"));
				video.uploadStatus = c.getInt(c.getColumnIndex("uploadstatus"));
				video.isWifi = c.getInt(c.getColumnIndex("iswifi"));
				video.videoId = c.getString(c.getColumnIndex("videoid"));
				video.tid = c.getInt(c.getColumnIndex("tid"));
				video.videoUrl = c.getString(c.getColumnIndex("videourl"));
				AppLogger.logInfo("database", "video.name = " + video.fileName + " video.time = " + video.date);
				videos.add(video);
			}
		}
		c.close();
		return videos;
	}

	/**
	 * Copies every field of video into its column. Because name is the PRIMARY KEY, inserting a
	 * name that already exists violates the constraint. SQLiteDatabase.insert then returns -1
	 * instead of replacing the row, and that result is discarded here, so the stored row stays
	 * unchanged.
	 */
	public void insertVideo(VideoInfo video) {
		ContentValues values = new ContentValues();
		values.put("name", video.fileName);
		values.put("time", video.duration);
		values.put("videopath", video.filePath);
		values.put("imagepath", video.thumbPath);
		values.put("date", video.date);
		values.put("uploadstatus", video.uploadStatus);
		values.put("uploadprogress", video.uploadProgress);
		values.put("length", video.size);
		values.put("sharetitle", video.shareTitle);
		values.put("sharecontent", video.shareContent);
		values.put("sharetag", video.shareTag);
		values.put("iswifi", video.isWifi);
		values.put("videoid", video.videoId);
		values.put("tid", video.tid);
		values.put("videourl", video.videoUrl);
		VideoDbHelper.getInstance().getWritableDatabase().insert("Video", null, values);
	}

	/**
	 * Fills the caller's object instead of creating one. It returns true when a row with that name
	 * was found and copied, and false otherwise, in which case video is left exactly as it was
	 * passed in.
	 */
	public boolean loadVideo(String videoName, VideoInfo video) {
		SQLiteDatabase db = VideoDbHelper.getInstance().getReadableDatabase();
		boolean isLoad = true;

		Cursor c = db.rawQuery("select * from Video where name = ?", new String[] { videoName });
		// On a fresh cursor, moveToNext moves to the first row, so this one call both tests for a
		// match and positions the cursor for the reads below.
		if (c != null && c.moveToNext()) {
			video.fileName = c.getString(c.getColumnIndex("name"));
			video.thumbPath = c.getString(c.getColumnIndex("imagepath"));
			video.filePath = c.getString(c.getColumnIndex("videopath"));
			video.size = c.getString(c.getColumnIndex("length"));
			video.duration = c.getString(c.getColumnIndex("time"));
			video.date = c.getString(c.getColumnIndex("date"));
			video.shareTitle = c.getString(c.getColumnIndex("sharetitle"));
			video.shareContent = c.getString(c.getColumnIndex("sharecontent"));
			video.shareTag = c.getString(c.getColumnIndex("sharetag"));
			video.uploadProgress = c.getInt(c.getColumnIndex("uploadprogress"));
			video.uploadStatus = c.getInt(c.getColumnIndex("uploadstatus"));
			video.isWifi = c.getInt(c.getColumnIndex("iswifi"));
			video.videoId = c.getString(c.getColumnIndex("videoid"));
			video.tid = c.getInt(c.getColumnIndex("tid"));
			video.videoUrl = c.getString(c.getColumnIndex("videourl"));
			AppLogger.logInfo("database", "by tip video.name = " + video.fileName + " -------video.time = " + video.duration);
			// The cursor is closed in each branch before returning, because both paths leave the
			// method.
			c.close();
		} else {
			c.close();
			isLoad = false;
		}
		return isLoad;
	}

	/**
	 * Overwrites only time, uploadstatus, uploadprogress, iswifi, sharetitle and sharecontent on
	 * the row named video.fileName. The paths, date, length, sharetag, videoid, tid and videourl
	 * keep their stored values. Returns the number of rows changed, 0 if the name is not stored.
	 */
	public int updateVideoRecord(VideoInfo video) {
		ContentValues values = new ContentValues();
		values.put("time", video.duration);
		values.put("uploadstatus", video.uploadStatus);
		values.put("uploadprogress", video.uploadProgress);
		values.put("iswifi", video.isWifi);
		values.put("sharetitle", video.shareTitle);
		values.put("sharecontent", video.shareContent);
		AppLogger.logInfo("database", "updateVideoRecord video.name = " + video.fileName + " video.uploadProgress = " + video.uploadProgress);
		return VideoDbHelper.getInstance().getWritableDatabase()
				.update("Video", values, " name = ? ", new String[] { video.fileName });

	}

	/**
	 * Changes only uploadstatus; returns 1 if the named row exists, else 0.
	 */
	public int updateUploadStatus(String videoName, int value) {
		ContentValues values = new ContentValues();
		values.put("uploadstatus", value);
		return VideoDbHelper.getInstance().getWritableDatabase()
				.update("Video", values, " name = ? ", new String[] { videoName });

	}

	/**
	 * Stores the status and videoid in a single update, so a reader never sees one without the
	 * other.
	 */
	public int updateUploadStatusAndVideoId(String videoName, int value, String videoId) {
		ContentValues values = new ContentValues();
		values.put("uploadstatus", value);
		values.put("videoid", videoId);
		return VideoDbHelper.getInstance().getWritableDatabase()
				.update("Video", values, " name = ? ", new String[] { videoName });

	}

	/**
	 * Selects rows whose status is 1 or 2. For example, with stored statuses 0, 1, 2, 3 and 4,
	 * only the rows with 1 and 2 come back. A NULL status fails both comparisons and is left out.
	 */
	public List getUnfinishedVideos() {
		List videos = new ArrayList();
		SQLiteDatabase db = VideoDbHelper.getInstance().getReadableDatabase();
		Cursor c = db.rawQuery("select * from Video where uploadstatus < 3 and uploadstatus > 0", null);
		if (c != null) {
			while (c.moveToNext()) {
				VideoInfo video = new VideoInfo();
				video.fileName = c.getString(c.getColumnIndex("name"));
				video.thumbPath = c.getString(c.getColumnIndex("imagepath"));
				video.filePath = c.getString(c.getColumnIndex("videopath"));
				video.size = c.getString(c.getColumnIndex("length"));
				video.duration = c.getString(c.getColumnIndex("time"));
				video.date = c.getString(c.getColumnIndex("date"));
				video.shareTitle = c.getString(c.getColumnIndex("sharetitle"));
				video.shareContent = c.getString(c.getColumnIndex("sharecontent"));
				video.shareTag = c.getString(c.getColumnIndex("sharetag"));
				video.uploadProgress = c.getInt(c.getColumnIndex("uploadprogress"));
				video.uploadStatus = c.getInt(c.getColumnIndex("uploadstatus"));
				video.isWifi = c.getInt(c.getColumnIndex("iswifi"));
				video.videoId = c.getString(c.getColumnIndex("videoid"));
				video.tid = c.getInt(c.getColumnIndex("tid"));
				video.videoUrl = c.getString(c.getColumnIndex("videourl"));
				videos.add(video);
			}
		}
		c.close();
		return videos;
	}

	/**
	 * Matches uploadstatus exactly 4. A row with status 3 appears neither here nor in
	 * getUnfinishedVideos.
	 */
	public List getUploadedVideos() {
		List videos = new ArrayList();
		SQLiteDatabase db = VideoDbHelper.getInstance().getReadableDatabase();
		Cursor c = db.rawQuery("select * from Video where uploadstatus = 4", null);
		if (c != null) {
			while (c.moveToNext()) {
				VideoInfo video = new VideoInfo();
				video.fileName = c.getString(c.getColumnIndex("name"));
				video.thumbPath = c.getString(c.getColumnIndex("imagepath"));
				video.filePath = c.getString(c.getColumnIndex("videopath"));
				video.size = c.getString(c.getColumnIndex("length"));
				video.duration = c.getString(c.getColumnIndex("time"));
				video.date = c.getString(c.getColumnIndex("date"));
				video.shareTitle = c.getString(c.getColumnIndex("sharetitle"));
				video.shareContent = c.getString(c.getColumnIndex("sharecontent"));
				video.shareTag = c.getString(c.getColumnIndex("sharetag"));
				video.uploadProgress = c.getInt(c.getColumnIndex("uploadprogress"));
				video.uploadStatus = c.getInt(c.getColumnIndex("uploadstatus"));
				video.isWifi = c.getInt(c.getColumnIndex("iswifi"));
				video.videoId = c.getString(c.getColumnIndex("videoid"));
				video.tid = c.getInt(c.getColumnIndex("tid"));
				video.videoUrl = c.getString(c.getColumnIndex("videourl"));
				videos.add(video);
			}
		}
		c.close();
		return videos;
	}
}
