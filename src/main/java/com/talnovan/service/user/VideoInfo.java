package com.talnovan.service.user;

import java.io.Serializable;

/**
 * A local recording: what the float view writes when it records, what VideoDao stores in the Video
 * table (name, videopath, imagepath, length, time, ...) and what the local list, the player and
 * the upload screen read.
 */
public class VideoInfo implements Serializable {
	public String fileName;
	public String filePath;
	public String thumbPath;
	/** File size as shown, e.g. "2MB" (column length). */
	public String size;
	/** Recording length as shown, e.g. "1:05" (column time). */
	public String duration;
	public String date;
	public int uploadStatus;
	public int uploadProgress;
	public String shareTitle;
	public String shareContent;
	/** The package recorded most (column sharetag). */
	public String shareTag;
	public int isWifi;
	public int privacy;
	public String videoId;
	public int tid;
	public String videoUrl;
	/** List state only, not stored. */
	public boolean showCheck;
	public boolean checked;
}
