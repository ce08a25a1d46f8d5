package cn.sharesdk.tencent.qzone;

/** Stand-in for ShareSDK's QZone platform: its name (see cn.sharesdk.framework.ShareSDK). */
public class QZone {
	public static final String NAME = "QZone";
}
