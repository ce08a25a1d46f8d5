package cn.sharesdk.framework;

/** Stand-in for ShareSDK's record of the user signed in on a platform (see ShareSDK). */
public class PlatformDb {

	String userId = "";
	String token = "";
	String userName = "";
	String userGender = "";

	public String getUserId() {
		return userId;
	}

	public String getToken() {
		return token;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserGender() {
		return userGender;
	}
}
