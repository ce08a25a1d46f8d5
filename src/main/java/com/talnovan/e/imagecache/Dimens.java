/*
 * Pixel sizes for image targets, read from the application resources when the class is first used.
 * AppEnvironment.application must already be set by then, or initialization fails at the first
 * access to any field.
 */
package com.talnovan.e.imagecache;

import com.talnovan.R;
import com.talnovan.config.AppEnvironment;

/**
 * 布局尺寸类，单位均为pixel
 */
public class Dimens {

	/**
	 * Each value comes from getDimensionPixelSize, which rounds the dimension to whole pixels;
	 * ImageRequest picks these pairs by size type.
	 */
	public static final int portraitWidth = AppEnvironment.application.getResources().getDimensionPixelSize(
			R.dimen.image_portrait_width);
	
	public static final int portraitHeight = AppEnvironment.application.getResources().getDimensionPixelSize(
			R.dimen.image_portrait_height);
	
	public static final int portraitSmallWidth = AppEnvironment.application.getResources().getDimensionPixelSize(
			R.dimen.image_portrait_small_width);

	public static final int portraitSmallHeight = AppEnvironment.application.getResources().getDimensionPixelSize(
			R.dimen.image_portrait_small_height);
	
	public static final int gameIconWidth = AppEnvironment.application.getResources().getDimensionPixelSize(
			R.dimen.image_game_icon_width);
	
	public static final int gameIconHeight = AppEnvironment.application.getResources().getDimensionPixelSize(
			R.dimen.image_game_icon_height);
	
	public static final int chatMiddleWidth = AppEnvironment.application.getResources().getDimensionPixelSize(
			R.dimen.image_chat_middle_width);
	
	public static final int chatMiddleHeight = AppEnvironment.application.getResources().getDimensionPixelSize(
			R.dimen.image_chat_middle_height);
	
	public static final int feedMiddleWidth = AppEnvironment.application.getResources().getDimensionPixelSize(
			R.dimen.image_feed_middle_width);
	
	public static final int feedMiddleHeight = AppEnvironment.application.getResources().getDimensionPixelSize(
			R.dimen.image_feed_middle_height);
	
	public static final int activityWidth = AppEnvironment.application.getResources().getDimensionPixelSize(
			R.dimen.image_activity_width);
	
	public static final int activityHeight = AppEnvironment.application.getResources().getDimensionPixelSize(
			R.dimen.image_activity_height);
	
	/**
	 * Both hold the screen width in pixels as it was at class load; neither is refreshed after a
	 * rotation or configuration change.
	 */
	public static final int screenWidthPx = AppEnvironment.application
                    .getResources().getDisplayMetrics().widthPixels;
	public static final int displayWidthPx = AppEnvironment.application
			.getResources().getDisplayMetrics().widthPixels;
}
