/*
 * Builds signed requests for listing posts and creating posts on the feed service. listPosts puts
 * every value, the encoded atom included, into one parameter set sent with a GET. addPost puts the
 * post body in params and atom in a separate extra set, both passed to postJson. The class is a
 * singleton created on the first getInstance call.
 */
package com.talnovan.service.api;

import com.talnovan.config.AppEnvironment;
import com.talnovan.net.http.HttpRequestQueue;
import com.talnovan.net.http.JsonApiCallback;
import com.talnovan.net.http.SignedParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class PostService {

	private static PostService instance = null;
	/**
	 * @return the PostService instance
	 */
	public static PostService getInstance() {
		if (instance == null) {
			instance = new PostService();
		}
		return instance;
	}

	private PostService() {
		
	}
	
	public void listPosts(long tid, int type, int page, int pagesize, JsonApiCallback callback) {
		String url = ServiceConfig.joinUrl(ServiceConfig.feedUrl, "app/post/list");
		SignedParams params = new SignedParams();
		try {
			params.put("tid", tid);
			params.put("type", type);
			params.put("page", page);
			params.put("pagesize", pagesize);
			params.put("atom", AppEnvironment.buildEncodedParams());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpRequestQueue.getInstance().get(url, params, callback);
	}

	public void addPost(long tid, long aid, String content, ArrayList imgs, JsonApiCallback callback) {
		String url = ServiceConfig.joinUrl(ServiceConfig.feedUrl, "app/post/add");
		SignedParams params = new SignedParams();
		try {
			params.put("tid", tid);
			params.put("content", content);
			// Each element of imgs is cast to String, so a non-String element throws
			// ClassCastException, which the JSONException handler does not catch; a null or empty
			// list sends no pic key.
			if (imgs != null && imgs.size() > 0) {
				JSONArray array = new JSONArray();
				String img;
				for (Object obj : imgs) {
					img = (String)obj;
					array.put(img);
				}
				params.put("pic", array);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		SignedParams extra = new SignedParams();
		// Any failure here is swallowed and the request goes out without atom.
		try {
			extra.put("atom", AppEnvironment.buildEncodedParams());
		} catch (Exception e) {

		}
		HttpRequestQueue.getInstance().postJson(url, extra, params, callback);
	}

	
}
