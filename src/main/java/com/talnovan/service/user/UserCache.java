/*
 * Keeps one process-wide map from user id to UserInfo, creating an entry with only userId set on
 * first request and returning that instance on later ones.
 */
package com.talnovan.service.user;

import java.util.Hashtable;

public class UserCache {

	private static Hashtable cache = null;
	
	public static synchronized UserInfo getUser(int uid){
		initCache();
		
		// Keys are boxed Integer values.
		UserInfo info = (UserInfo)cache.get(uid);
		// 先从缓存中获取用户信息
		if(null == info){	
			synchronized(cache){
				info = new UserInfo();
				info.userId = uid;
				
				// 更新缓存
				cache.put(uid, info);
				
				// 加载用户信息
				loadUser(uid);
			}
		}		
		return info;
	}
	
	public static UserInfo loadUser(long uid){
		return null;
	}
	
	private static void initCache(){
		if(null == cache){
			synchronized(UserCache.class){
				cache = new Hashtable<>();
			}
		}
	}
	
}
