/*
 * Builds the user, video and record requests of the app's HTTP API. Each method joins a base URL
 * from ServiceConfig with an endpoint path, fills a SignedParams set and queues it on
 * HttpRequestQueue. getCached calls put every value, atom included, into one set, while postJson
 * calls carry the body in params and atom in a separate extra set. Base URLs are static fields
 * read when each method runs, so they reflect whatever ServiceConfig last applied. Login and
 * registration send an RSA-encrypted form of the password, not the password field itself.
 */
package com.talnovan.service.api;

import com.talnovan.config.AppEnvironment;
import com.talnovan.net.http.HttpRequestQueue;
import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.net.http.SignedParams;
import com.talnovan.net.http.StringCallback;
import com.talnovan.service.user.UserCache;
import com.talnovan.service.user.UserInfo;
import com.talnovan.util.FileNameEncoder;
import com.talnovan.util.RsaCrypto;

import org.json.JSONException;

public class ServiceApi {

	/**
	 * Holds the user record cached under id 0, loaded once when the singleton is built; it is
	 * public and can be reassigned by any caller.
	 */
	public UserInfo dataStore = null;

	private static ServiceApi instance = null;

	/**
	 * @return the ServiceApi instance
	 */
	public static ServiceApi getInstance() {
		if (instance == null) {
			instance = new ServiceApi();
		}
		return instance;
	}

	/**
	 * UserCache is read at the first getInstance call, and dataStore keeps whatever it held at
	 * that moment.
	 */
	private ServiceApi() {
		dataStore = UserCache.getUser(0);
	}

	/**
	 * width and height are sent as given alongside the id, and this request goes to videoUrl
	 * rather than mgaUrl.
	 */
	public void getVideoPlayCode(long video_id, int width, int height,
			JsonApiCallback callback) {
		String url = ServiceConfig.joinUrl(
				ServiceConfig.videoUrl, "api/videoPlayCode");
		SignedParams params = new SignedParams();
		try {
			params.put("atom", AppEnvironment.buildEncodedParams());
			params.put("video_id", video_id);
			params.put("width", width);
			params.put("height", height);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Uses the getCached arguments false, 0, 0 shared by most calls here; getUserInfo and
		// getRecommendList pass true and 600 instead.
		HttpRequestQueue.getInstance().getCached(url, params, false, 0, 0,
				callback);
	}

	public void getUserInfo(long to_uid, StringCallback callback) {
		String url = ServiceConfig.joinUrl(
				ServiceConfig.userUrl, "user/userinfo");
		SignedParams params = new SignedParams();
		try {
			params.put("to_uid", to_uid);
			params.put("atom", AppEnvironment.buildEncodedParams());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpRequestQueue.getInstance().getCached(url, params, true, 600, 0,
				callback);
	}

	/**
	 * uid is always sent. Every other field is sent only when non-null, and sex only when it is
	 * not -1, so callers pass null or -1 to leave a field out of the request. signature goes out
	 * under sign and background under backgroud.
	 */
	public void updateUserInfo(long uid, String header_path, String phone,
			String email, String nickname, String avatar, int sex,
			String signature, String address, String background,
			JsonApiCallback callback) {
		String url = ServiceConfig.joinUrl(
				ServiceConfig.userUrl, "user/update_userinfo");
		SignedParams params = new SignedParams();
		try {
			params.put("uid", uid);
			if (phone != null) {
				params.putOpt("phone", phone);
			}
			if (email != null) {
				params.putOpt("email", email);
			}
			if (nickname != null) {
				params.putOpt("nickname", nickname);
			}
			if (avatar != null) {
				params.putOpt("avatar", avatar);
			}
			if (sex != -1) {
				params.putOpt("sex", sex);
			}
			if (signature != null) {
				params.putOpt("sign", signature);
			}
			if (address != null) {
				params.putOpt("address", address);
			}
			if (background != null) {
				params.putOpt("backgroud", background);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// atom travels in extra, apart from the body fields, as in every postJson call in this
		// class.
		SignedParams extra = new SignedParams();
		try {
			extra.put("atom", AppEnvironment.buildEncodedParams());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpRequestQueue.getInstance().postJson(url, extra, params,
				callback);
	}

	public void registerUser(long uid, String phone, String vcode,
			String email, String nickname, String username, String hash,
			String password, JsonApiCallback callback) {
		String key = "E78490EC2A011AF1A3FC516C9535B7B2C8E27C4BD99CB7EC0234B916991DBA4178E992D07A2DF70DE94C94384410A3A93BECFB0A168026311644C31A8C91D3CB1095CA328634FFF65AE0AF97287F540D60061F470E355D2ACF50ED4C006EFC91DA8AB9C589CD447405B87089826076CA70CA8B12E9FBFB3C6D740139577E53C9";
		// The plaintext is three parts joined by plus signs: the FileNameEncoder form of the
		// password bytes in the platform default charset, lower-cased, then hash, then the raw
		// password. For password p and hash h it reads enc(p)+h+p. A null password throws here
		// before any request is queued.
		String plainText = FileNameEncoder.encode(password.getBytes()).toLowerCase()
				+ "+" + hash + "+" + password;
		// The plaintext is RSA-encrypted with the hex key string above and public exponent 65537,
		// and only the result is sent, under crypt.
		String crypt = RsaCrypto.rsaEncrypt(plainText, key, 65537);
		String url = ServiceConfig.joinUrl(
				ServiceConfig.userUrl, "/user/register");
		SignedParams params = new SignedParams();
		try {
			// uid, nickname, username and crypt are always passed to putOpt. phone, vcode and
			// email are passed only when non-null, and vcode goes out as phone_vcode.
			params.putOpt("uid", uid);
			if (phone != null) {
				params.putOpt("phone", phone);
			}
			if (vcode != null) {
				params.putOpt("phone_vcode", vcode);
			}
			if (email != null) {
				params.putOpt("email", email);
			}
			params.putOpt("nickname", nickname);
			params.putOpt("username", username);
			params.putOpt("crypt", crypt);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		SignedParams extra = new SignedParams();
		try {
			extra.put("atom", AppEnvironment.buildEncodedParams());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Responses go through RegisterCallback, so an exception thrown by the caller's callback
		// is swallowed there.
		HttpRequestQueue.getInstance().postJson(url, extra, params,
				new RegisterCallback(this, callback));
	}

	/**
	 * Sends nothing but atom, and hands the response to the callback untouched.
	 */
	public void getRequestId(JsonApiCallback callback) {
		String url = ServiceConfig.joinUrl(
				ServiceConfig.userUrl,
				"umbrella/get_request_id");
		SignedParams params = new SignedParams();
		try {
			params.put("atom", AppEnvironment.buildEncodedParams());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		HttpRequestQueue.getInstance().getCached(url, params, false, 0, 0,
				callback);
	}

	/**
	 * phone goes in the same GET parameter set as atom.
	 */
	public void requestPhoneVcodeValidate(String phone, JsonApiCallback callback) {
		String url = ServiceConfig.joinUrl(
				ServiceConfig.userUrl,
				"/umbrella/phone_vcode_validate_request");
		SignedParams params = new SignedParams();
		try {
			params.put("phone", phone);
			params.put("atom", AppEnvironment.buildEncodedParams());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpRequestQueue.getInstance().getCached(url, params, false, 0, 0,
				callback);
	}

	public void thirdPartyLogin(String uid, String token, int type, 
			String nickname, int sex, String info, String signature, JsonApiCallback callback) {
		// shouldCache is called on the callback before the request is queued; a null callback
		// skips this step and is still passed on.
		if (callback != null) {
			callback.shouldCache();
		}
		String url = ServiceConfig.joinUrl(
				ServiceConfig.userUrl, "thirdparty_login");
		SignedParams params = new SignedParams();
		try {
			// uid here is the third party's id string, sent as thirdparty_uid, and type is sent as
			// thirdparty_type. avatar is a fixed string rather than an argument.
			params.putOpt("thirdparty_uid", uid);
			params.putOpt("token", token);
			params.putOpt("thirdparty_type", type);
			params.putOpt("nickname", nickname);
			params.putOpt("sex", sex);
			params.putOpt("avatar", "http://q.qlogo.cn/qqapp/QQ_APP_ID/USER_OPENID/100");
			params.putOpt("sign", signature);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		SignedParams extra = new SignedParams();
		try {
			extra.put("atom", AppEnvironment.buildEncodedParams());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpRequestQueue.getInstance().postJson(url, extra, params,
				new RegisterCallback(this, callback));
	}

	public void checkPhoneVcode(String phone, String vcode, JsonApiCallback callback) {
		String url = ServiceConfig.joinUrl(
				ServiceConfig.userUrl,
				"/umbrella/phone_vcode_check");
		SignedParams params = new SignedParams();
		try {
			params.put("phone", phone);
			params.put("phone_vcode", vcode);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		SignedParams extra = new SignedParams();
		try {
			extra.put("atom", AppEnvironment.buildEncodedParams());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// This is the same shouldCache step as in thirdPartyLogin, done after both parameter sets
		// are built.
		if (callback != null) {
			callback.shouldCache();
		}
		HttpRequestQueue.getInstance().postJson(url, extra, params,
				callback);
	}

	/**
	 * page and count are strings and are sent as given, with no numeric check.
	 */
	public void getUserRecordList(String uid, String page, String count,
			JsonApiCallback callback) {
		String url = ServiceConfig.joinUrl(
				ServiceConfig.mgaUrl, "record/userlist");
		SignedParams params = new SignedParams();
		try {
			params.put("uid", uid);
			params.put("page", page);
			params.put("count", count);
			params.put("atom", AppEnvironment.buildEncodedParams());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		HttpRequestQueue.getInstance().getCached(url, params, false, 0, 0,
				callback);
	}

	/**
	 * Builds and encrypts the plaintext exactly as registerUser does. email and phone are
	 * optional, and username is always passed. The reply goes straight to the callback, without
	 * RegisterCallback.
	 */
	public void login(String phone, String email, String username, String hash,
			String password, JsonApiCallback callback) {
		String key = "E78490EC2A011AF1A3FC516C9535B7B2C8E27C4BD99CB7EC0234B916991DBA4178E992D07A2DF70DE94C94384410A3A93BECFB0A168026311644C31A8C91D3CB1095CA328634FFF65AE0AF97287F540D60061F470E355D2ACF50ED4C006EFC91DA8AB9C589CD447405B87089826076CA70CA8B12E9FBFB3C6D740139577E53C9";
		String plainText = FileNameEncoder.encode(password.getBytes()).toLowerCase()
				+ "+" + hash + "+" + password;
		String crypt = RsaCrypto.rsaEncrypt(plainText, key, 65537);
		String url = ServiceConfig.joinUrl(
				ServiceConfig.userUrl, "user/login");
		SignedParams params = new SignedParams();
		try {
			params.putOpt("crypt", crypt);
			if (email != null) {
				params.putOpt("email", email);
			}
			if (phone != null) {
				params.putOpt("phone", phone);
			}
			params.putOpt("username", username);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		SignedParams extra = new SignedParams();
		try {
			extra.put("atom", AppEnvironment.buildEncodedParams());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		HttpRequestQueue.getInstance().postJson(url, extra, params,
				callback);
	}

	/**
	 * Like getRequestId, this is a GET that carries only atom.
	 */
	public void preRegister(JsonApiCallback callback) {
		String url = ServiceConfig.joinUrl(
				ServiceConfig.userUrl, "/user/pre_register");
		SignedParams params = new SignedParams();
		try {
			params.put("atom", AppEnvironment.buildEncodedParams());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpRequestQueue.getInstance().getCached(url, params, false, 0, 0,
				callback);
	}

	/**
	 * The record endpoints from here on use mgaUrl, which applyServiceInfo takes from the vcr key
	 * of the serviceinfo reply.
	 */
	public void getFocus(String targetId, JsonApiCallback callback) {
		String url = ServiceConfig.joinUrl(
				ServiceConfig.mgaUrl, "record/getfocus");
		SignedParams params = new SignedParams();
		try {
			params.put("target_id", targetId);
			params.put("atom", AppEnvironment.buildEncodedParams());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpRequestQueue.getInstance().getCached(url, params, false, 0, 0,
				callback);
	}

	public void getRecordList(String page, String count, JsonApiCallback callback) {
		String url = ServiceConfig.joinUrl(
				ServiceConfig.mgaUrl, "record/list");
		SignedParams params = new SignedParams();
		try {
			params.put("page", page);
			params.put("count", count);
			params.put("atom", AppEnvironment.buildEncodedParams());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpRequestQueue.getInstance().getCached(url, params, false, 0, 0,
				callback);
	}

	/**
	 * Unlike the other record reads, this call passes true and 600 to getCached, the same values
	 * as getUserInfo.
	 */
	public void getRecommendList(JsonApiCallback callback) {
		String url = ServiceConfig.joinUrl(
				ServiceConfig.mgaUrl, "record/recommend");
		SignedParams params = new SignedParams();
		try {
			params.put("atom", AppEnvironment.buildEncodedParams());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpRequestQueue.getInstance().getCached(url, params, true, 600, 0,
				callback);
	}

	/**
	 * video_id is a string here, while getVideoPlayCode takes a long id.
	 */
	public void getVideoInfo(String video_id, JsonApiCallback callback) {
		String url = ServiceConfig.joinUrl(
				ServiceConfig.mgaUrl, "record/videoinfo");
		SignedParams params = new SignedParams();
		try {
			params.put("video_id", video_id);
			params.put("atom", AppEnvironment.buildEncodedParams());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpRequestQueue.getInstance().getCached(url, params, false, 0, 0,
				callback);
	}

	public void getFocusList(String page, String count, JsonApiCallback callback) {
		String url = ServiceConfig.joinUrl(
				ServiceConfig.mgaUrl, "record/focus");
		SignedParams params = new SignedParams();
		try {
			params.put("page", page);
			params.put("count", count);
			params.put("atom", AppEnvironment.buildEncodedParams());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpRequestQueue.getInstance().getCached(url, params, false, 0, 0,
				callback);
	}

	/**
	 * video_ids is one string sent under a single key, so any list format is up to the caller.
	 * Like setFocus and reward, this call goes through getCached as the reads do.
	 */
	public void deleteRecords(String video_ids, JsonApiCallback callback) {
		String url = ServiceConfig.joinUrl(
				ServiceConfig.mgaUrl, "record/delete");
		SignedParams params = new SignedParams();
		try {
			params.put("video_ids", video_ids);
			params.put("atom", AppEnvironment.buildEncodedParams());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		HttpRequestQueue.getInstance().getCached(url, params, false, 0, 0,
				callback);
	}

	/**
	 * focus is a string, forwarded as is next to target_id.
	 */
	public void setFocus(String target_id, String focus,
			JsonApiCallback callback) {
		String url = ServiceConfig.joinUrl(
				ServiceConfig.mgaUrl, "record/setfocus");
		SignedParams params = new SignedParams();
		try {
			params.put("target_id", target_id);
			params.put("focus", focus);
			params.put("atom", AppEnvironment.buildEncodedParams());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		HttpRequestQueue.getInstance().getCached(url, params, false, 0, 0,
				callback);
	}

	public void reward(String video_id, JsonApiCallback callback) {
		String url = ServiceConfig.joinUrl(
				ServiceConfig.mgaUrl, "record/reward");
		SignedParams params = new SignedParams();
		try {
			params.put("video_id", video_id);
			params.put("atom", AppEnvironment.buildEncodedParams());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		HttpRequestQueue.getInstance().getCached(url, params, false, 0, 0,
				callback);
	}
}
