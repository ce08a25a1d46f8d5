package com.talnovan.e.imagecache;

import com.talnovan.R;
import com.talnovan.config.AppEnvironment;

/**
 * 布局尺寸类，单位均为pixel
 */
public class Dimens {

	/**
	 * All values are read once, when the class loads. AppEnvironment.application must be set
	 * before first use. Each is a whole pixel size for the current display.
	 */
	public static final int iconSmall = AppEnvironment.application.getResources().getDimensionPixelSize(
			R.dimen.image_portrait_width);
	
	public static final int iconMedium = AppEnvironment.application.getResources().getDimensionPixelSize(
			R.dimen.image_portrait_height);
	
	public static final int iconLarge = AppEnvironment.application.getResources().getDimensionPixelSize(
			R.dimen.image_portrait_small_width);

	public static final int avatarSmall = AppEnvironment.application.getResources().getDimensionPixelSize(
			R.dimen.image_portrait_small_height);
	
	public static final int avatarMedium = AppEnvironment.application.getResources().getDimensionPixelSize(
			R.dimen.image_game_icon_width);
	
	public static final int avatarLarge = AppEnvironment.application.getResources().getDimensionPixelSize(
			R.dimen.image_game_icon_height);
	
	public static final int bannerSmall = AppEnvironment.application.getResources().getDimensionPixelSize(
			R.dimen.image_chat_middle_width);
	
	public static final int bannerMedium = AppEnvironment.application.getResources().getDimensionPixelSize(
			R.dimen.image_chat_middle_height);
	
	public static final int bannerLarge = AppEnvironment.application.getResources().getDimensionPixelSize(
			R.dimen.image_feed_middle_width);
	
	public static final int cardSmall = AppEnvironment.application.getResources().getDimensionPixelSize(
			R.dimen.image_feed_middle_height);
	
	public static final int cardMedium = AppEnvironment.application.getResources().getDimensionPixelSize(
			R.dimen.image_activity_width);
	
	public static final int cardLarge = AppEnvironment.application.getResources().getDimensionPixelSize(
			R.dimen.image_activity_height);
	
	/**
	 * Captured at class load, so a later rotation or display change is not reflected. Both fields
	 * hold the same value.
	 */
	public static final int screenWidthPx = AppEnvironment.application
                    .getResources().getDisplayMetrics().widthPixels;
	public static final int displayWidthPx = AppEnvironment.application
			.getResources().getDisplayMetrics().widthPixels;
}
