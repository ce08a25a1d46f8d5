/*
 * Describes one image to show: a URL or resource id, a placeholder, a tag, rounding, a callback, a
 * display mode and a target size. The three-argument constructor turns a size type and a size mode
 * into targetWidth and targetHeight, taken from Dimens or the current screen. BitmapCache reads
 * the target size to build the cache key, the download URL (through buildUrl) and the sample size.
 * A target of zero or below means no resizing.
 */
package com.talnovan.e.imagecache;

import android.content.Context;

import com.talnovan.config.AppEnvironment;
import com.talnovan.event.AppLogger;

/**
 * 图片请求项的一些信息
 */
public class ImageRequest {

    // 图片路径
    private String url = null;

    // 本地资源图片时作为资源 id 使用
    private int resourceId = 0;

    // 占位图
    private int placeholder = 0;

    // 是否为本地资源图片
    private boolean isResource = false;
    /**
     * Selects the Dimens pair in computeWidth and computeHeight.
     */
    private int sizeType = 0;
    /**
     * Within a size type, 3 may select the screen size, while 1, 2 and other values take the
     * type's Dimens value.
     */
    private int sizeMode = 1;
    private Context context = null;
    /**
     * Passed on as the urlKey string to bindView and stored in PendingRequest.
     */
    private String tag = null;
    private boolean roundCorners = false;
    /**
     * These stay 0 unless the three-argument constructor computes them; 0 leaves the download URL
     * unsized and the decode unsampled.
     */
    private int targetWidth=0;
    private int targetHeight=0;
    /**
     * Travels through displayUrl into PendingRequest; it receives the shown bitmap, or null when
     * the download or decode fails.
     */
    private BitmapCallback callback;
    
    // 显示模式，决定图片地址中的 imageView2 参数
    private int displayMode=0;


    public String getUrl() {
        return url;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(int placeholder) {
        this.placeholder = placeholder;
    }

    public boolean isResource() {
        return isResource;
    }

    public Context getContext() {
        return context;
    }

    public String getTag() {
        return tag;
    }

    public boolean isRoundCorners() {
        return roundCorners;
    }

    public int getDisplayMode() {
 		return displayMode;
 	}

    /**
     * Appends processing parameters only when both sizes are positive. Example: mode 0 with
     * 200x150 gives url + "?imageView2/1/w/200/h/150", while any other mode gives url +
     * "?imageView2/0/w/200" and drops the height. The "?" is appended as is, and each built URL is
     * logged.
     */
    public static String buildUrl(int displayMode,String url, int width, int height) {
        if (width > 0 && height > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append(url);
            if(displayMode==0){
                builder.append("?imageView2/1").append("/w/" + width).append("/h/" + height);
            }else{
                builder.append("?imageView2/0").append("/w/" + width);
            }
            AppLogger.logInfo("image", "url:" + builder.toString());
            return builder.toString();
        } else {
            return url;
        }
    }

	public ImageRequest() {

	}
	
	public int getTargetWidth() {
		return targetWidth;
	}

	public int getTargetHeight() {
		return targetHeight;
	}

	/**
	 * Targets stay at 0, so the image is fetched and decoded unsized.
	 */
	public ImageRequest(String url) {
		this.url = url;
		this.isResource = false;
	}
	
    public BitmapCallback getCallback() {
		return callback;
	}

	public ImageRequest(String url, int sizeType, int sizeMode) {
        this.url = url;
        this.isResource = false;
        this.sizeType = sizeType;
        this.sizeMode = sizeMode;
        // The two methods share only sizeType and sizeMode, so their order does not change the
        // result.
        computeHeight();
        computeWidth();
    }

    // 按尺寸类型与尺寸模式计算目标宽度，模式3使用屏幕宽度
    public void computeWidth(){
        // Types 1 to 3 never use the screen width: type 1 gives the small portrait width in mode 1
        // and the portrait width otherwise, and types 2 and 3 give the game icon width. Types 4 to
        // 7 use their Dimens width except in mode 3.
        int w = 0;
        switch (sizeType) {
        case 1:
            switch (sizeMode) {
            case 1:
            	w = Dimens.portraitSmallWidth;
            	break;
            case 2:
            	w = Dimens.portraitWidth;
            	break;
            case 3:
            	w = Dimens.portraitWidth;
            	break;
            default :
           		w = Dimens.portraitWidth;
            }
            break;
        case 2:
            switch (sizeMode) {
            case 1:
                w = Dimens.gameIconWidth;
                break;
            case 2:
            	w = Dimens.gameIconWidth;
            	break;
            case 3:
            	w = Dimens.gameIconWidth;
            	break;
            default :
            	w = Dimens.gameIconWidth;
            }
        	break;
        case 3:
            switch (sizeMode) {
            case 1:
            	w = Dimens.gameIconWidth;
            	break;
            case 2:
            	w = Dimens.gameIconWidth;
            	break;
            case 3:
            	w = Dimens.gameIconWidth;
            	break;
            default :
            	w = Dimens.gameIconWidth;
            }
            break;
        case 4:
            switch (sizeMode) {
            case 1:
            	w = Dimens.chatMiddleWidth;
            	break;
            case 2:
            	w = Dimens.chatMiddleWidth;
            	break;
            case 3:
            	// Read at call time, unlike Dimens.screenWidthPx, so it follows the current
            	// orientation.
            	w = AppEnvironment.application.getResources().getDisplayMetrics().widthPixels;
            	break;
            default :
            	w = Dimens.chatMiddleWidth;
            }
            break;
        case 5:
            switch (sizeMode) {
            case 1:
            	w = Dimens.portraitWidth;
            	break;
            case 2:
            	w = Dimens.portraitWidth;
            	break;
            case 3:
            	w = AppEnvironment.application.getResources().getDisplayMetrics().widthPixels;
            	break;
            default :
            	w = Dimens.portraitWidth;
            }
            break;
        case 6:
            switch (sizeMode) {
            case 1:
            	w = Dimens.feedMiddleWidth;
            	break;
            case 2:
            	w = Dimens.feedMiddleWidth;
            	break;
            case 3:
            	w = AppEnvironment.application.getResources().getDisplayMetrics().widthPixels;
            	break;
            default :
            	w = Dimens.feedMiddleWidth;
            }
            break;
        case 7:
            switch (sizeMode) {
            case 1:
            	w = Dimens.activityWidth;
            	break;
            case 2:
            	w = Dimens.activityWidth;
            	break;
            case 3:
            	w = AppEnvironment.application.getResources().getDisplayMetrics().widthPixels;
            	break;
            default :
            	w = Dimens.activityWidth;
            }
            break;
        case 8:
            switch (sizeMode) {
            case 1:
            	//nothing
            	break;
            case 2:
            	//nothing
            	break;
            case 3:
            	//nothing
            	break;
            }
        	// Type 8 ignores the mode and sets -1, which buildUrl and the decoders treat as no
        	// target size.
        	w=-1;
            break;
        // Unknown types leave w at 0 whatever the mode.
        default :
            switch (sizeMode) {
            case 1:
            	//nothing
            	break;
            case 2:
            	//nothing
            	break;
            case 3:
            	//nothing
            	break;
            }
        break;
    }
        this.targetWidth = w;
    }

    // 按尺寸类型与尺寸模式计算目标高度，模式3使用屏幕高度
    public void computeHeight(){
        // Screen height is used for mode 3 of types 1 and 4 to 7. Types 2 and 3 use gameIconHeight in
        // every mode. Type 8 gives -1 and any other type 0.
        int h = 0;
        // Example: type 1 with mode 3 takes the full screen height, while computeWidth gives the
        // portrait width for that same pair.
        switch (sizeType) {
        case 1:
            switch (sizeMode) {
            case 1:
        	h = Dimens.portraitHeight;
        	break;
            case 2:
        	h = Dimens.portraitHeight;
        	break;
            case 3:
        	h = AppEnvironment.application.getResources().getDisplayMetrics().heightPixels;
           break;
            default :
        	h =Dimens.portraitHeight;
            }
            break;
        case 2:
        	switch (sizeMode) {
        	case 1:
        		h = Dimens.gameIconHeight;
        		break;
        	case 2:
        		h = Dimens.gameIconHeight;
        		break;
        	case 3:
        		h = Dimens.gameIconHeight;
        		break;
                default :
                	h = Dimens.gameIconHeight;
                }
        	break;
        case 3:
        	switch (sizeMode) {
        	case 1:
        		h = Dimens.gameIconHeight;
        		break;
        	case 2:
        		h = Dimens.gameIconHeight;
        		break;
        	case 3:
        		h = Dimens.gameIconHeight;
        		break;
                default :
                	h = Dimens.gameIconHeight;
                }
        	break;
        case 4:
        	switch (sizeMode) {
        	case 1:
        		h = Dimens.chatMiddleHeight;
        		break;
        	case 2:
        		h = Dimens.chatMiddleHeight;
        		break;
        	case 3:
        		h = AppEnvironment.application.getResources().getDisplayMetrics().heightPixels;
        		break;
                default :
                	h = Dimens.chatMiddleHeight;
                }
        	break;
        case 5:
        	switch (sizeMode) {
        	case 1:
        		h = Dimens.portraitHeight;
        		break;
        	case 2:
        		h = Dimens.portraitHeight;
        		break;
        	case 3:
        		h = AppEnvironment.application.getResources().getDisplayMetrics().heightPixels;
        		break;
                default :
                	h = Dimens.portraitHeight;
                }
        	break;
        case 6:
        	switch (sizeMode) {
        	case 1:
        		h = Dimens.feedMiddleHeight;
        		break;
        	case 2:
        		h = Dimens.feedMiddleHeight;
        		break;
        	case 3:
        		h = AppEnvironment.application.getResources().getDisplayMetrics().heightPixels;
        		break;
                default :
                	h = Dimens.feedMiddleHeight;
                }
        	break;
        case 7:
        	switch (sizeMode) {
        	case 1:
        		h = Dimens.activityHeight;
        		break;
        	case 2:
        		h = Dimens.activityHeight;
        		break;
        	case 3:
        		h = AppEnvironment.application.getResources().getDisplayMetrics().heightPixels;
        		break;
                default :
                	h = Dimens.activityHeight;
                }
        	break;
        case 8:
        	switch (sizeMode) {
        	case 1:
        		//nothing
        		break;
        	case 2:
        		//nothing
        		break;
        	case 3:
        		//nothing
        		break;
                default :
                	break;
                }
            // As in computeWidth, so type 8 requests are sent and decoded unsized.
            h = -1;
            break;
        default :
        	switch (sizeMode) {
        	case 1:
        		//nothing
        		break;
        	case 2:
        		//nothing
        		break;
        	case 3:
        		//nothing
        		break;
                default :
                 break;
                }
            break;
        }
        this.targetHeight = h;
    }
}
