package com.talnovan.service.user;

import com.talnovan.service.api.ServiceConfig;

/**
 * What the share dialog sends: an uploaded recording (VideoInfo), a server's video (VideoItem) or
 * a web page (ClientInfo: its title, URL, image URL and text). A
 * video links to its page on the share site. imageSourceType 0 shares the local imagePath, 1 the
 * imageUrl.
 */
public class ShareContent {
	public String title = "";
	public String text = "";
	public String titleUrl = "";
	public String videoId = "";
	public String videoDetailId = "";
	public int imageSourceType;
	public String imagePath;
	public String imageUrl;

	public void bindSource(Object source) {
		if (source instanceof VideoInfo) {
			VideoInfo video = (VideoInfo) source;
			bindVideo(video.videoId, video.shareTitle, video.shareContent);
			imagePath = video.thumbPath;
		} else if (source instanceof VideoItem) {
			VideoItem video = (VideoItem) source;
			bindVideo(String.valueOf(video.videoId), video.subject, video.description);
			imageSourceType = 1;
			imageUrl = video.thumbnail;
		} else if (source instanceof ClientInfo) {
			ClientInfo page = (ClientInfo) source;
			title = page.title;
			text = page.text;
			titleUrl = page.url;
			imageSourceType = 1;
			imageUrl = page.imageUrl;
		}
	}

	private void bindVideo(String id, String title, String text) {
		videoId = id;
		videoDetailId = id;
		titleUrl = ServiceConfig.shareUrl + "/vcr/detail?video_id=" + id;
		this.title = title;
		this.text = text == null ? "" : text;
	}
}
