package com.talnovan.service.user;

import java.io.Serializable;

/**
 * A video record on the server, as the record lists (record/userlist, record/list, record/focus)
 * and its detail give it.
 */
public class VideoItem implements Serializable {
	public int id;
	public int videoId;
	/** The author's uid. */
	public int userId;
	public String subject;
	public String description;
	public String thumbnail;
	/** Whole seconds, as the server sends it. */
	public String duration;
	public String playNumber;
	public String userAvatar;
	/** Seconds since 1970. */
	public int createTime;
	/** The detail (record/videoinfo) only: the author's nickname, the coins given, the comment thread. */
	public String userNickname;
	public String coinNumber;
	public long tid;
	/** List state only. */
	public boolean showCheck;
	public boolean checked;
}
