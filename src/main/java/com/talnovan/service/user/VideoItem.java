package com.talnovan.service.user;

import java.io.Serializable;

/**
 * A video record on the server, as the record lists (record/userlist, record/list, record/focus)
 * give it.
 */
public class VideoItem implements Serializable {
	public int id;
	public int videoId;
	public String subject;
	public String description;
	public String thumbnail;
	/** Whole seconds, as the server sends it. */
	public String duration;
	public String playNumber;
	public String userAvatar;
	/** Seconds since 1970. */
	public int createTime;
	/** List state only. */
	public boolean showCheck;
	public boolean checked;
}
