package cn.sharesdk.wechat.friends;

/** Stand-in for ShareSDK's WeChat friends platform: its name (see cn.sharesdk.framework.ShareSDK). */
public class Wechat {
	public static final String NAME = "Wechat";
}
