package com.talnovan.event;

/**
 * logEvent sends each constant's name as the event key, so renaming a constant changes the
 * recorded event.
 */
public enum EventType {

	ShareToFriends, //朋友圈
	ShareToWeixin, //微信
	ShareToQQ,  //QQ好友
	ShareToQZone, //QQ空间
	
	
	VideoUploadFinish, //视频上传完成
	VideoUploadFail, //视频上传失败
	
	VideoCensorSuccess, //视频审核成功
	VideoCensorFail,    //视频审核失败
	
	VideoFeedCreate, //视频feed创建
	
	
	BitRateHighClick, //清晰度开关高档
	BitRateLowClick,  //清晰度开关低档
	
	
	VideoStartClick,  //视频播放
	VideoDelete,      //删除视频
	VideoScrStart,    //全屏播放开始
	VideoScrStop,     //全屏播放退出
}
