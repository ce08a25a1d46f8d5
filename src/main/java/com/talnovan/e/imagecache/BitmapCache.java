/*
 * Shows images in ImageViews from app resources or from URLs, looking first in an in-memory map of
 * soft-referenced bitmaps, then in files under AppEnvironment.imageDir, and last fetching over
 * HTTP through HttpRequestQueue. A URL miss queues a PendingRequest in the shared pendingRequests
 * list and starts a download, so that DecodeCallback can match the response to the waiting views.
 * DecodeCallback then decodes the bytes, writes them to disk and fills memoryCache. Both classes
 * lock on pendingRequests whenever they touch that list. Keys are int hashes, and one key names
 * both the memory entry and the disk file.
 */
package com.talnovan.e.imagecache;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.widget.ImageView;

import com.talnovan.config.AppEnvironment;
import com.talnovan.net.http.ByteResponseHandler;
import com.talnovan.net.http.HttpRequestQueue;
import com.talnovan.ui.widget.NetImageView;
import com.talnovan.util.FileNameEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * 缓存管理类 
 */
@SuppressWarnings("unchecked")
public class BitmapCache {
	
	/**
	 * Maps an Integer key to a SoftReference holding the Bitmap, so the runtime may clear entries
	 * under memory pressure; a key that is present can still yield null from get(). It is
	 * package-visible because DecodeCallback puts into it directly.
	 */
	static Hashtable memoryCache = null;
	private static BitmapCache instance = null;
	private static ReferenceQueue referenceQueue=null;
	/**
	 * Holds the PendingRequest entries for views still waiting on a download; every access in
	 * displayUrl and DecodeCallback synchronizes on this list.
	 */
	static ArrayList pendingRequests=null;//待处理列表
	 
	/**
	 * 网络存储
	 */
	private ByteResponseHandler saveCallback = new DiskSaveCallback(this);
	
	/**
	 * 解码
	 */
	private ByteResponseHandler decodeCallback = new DecodeCallback(this);
	

	
	/**
	 * Instances come only from getInstance; each static collection is created here only while it
	 * is still null.
	 */
	private BitmapCache(){ 
		if(memoryCache == null){ 
			memoryCache = new Hashtable();
		}else{
			Enumeration values=memoryCache.elements();//回收Bitmap对象释放内存
			while(values.hasMoreElements()){
				if(((SoftReference)values.nextElement()).get()!=null){					 
					((Bitmap)((SoftReference)values.nextElement()).get()).recycle();
					((SoftReference)values.nextElement()).clear(); 
				}
			}
			memoryCache.clear();
		} 
		if(referenceQueue == null){
			referenceQueue = new ReferenceQueue();
		}
		if(pendingRequests == null){
			pendingRequests = new ArrayList();
		}
	}

	
	/**
	 * 本地取图
	 * @param key
	 * @param width
	 * @param height
	 * @return
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
	private Bitmap loadFromDisk(int key, int width, int height) {
		// The file name is the encoded decimal text of the key, the same path that saveToDisk
		// writes.
		String path = AppEnvironment.imageDir.concat("/").concat(FileNameEncoder.encode(Integer.toString(key).getBytes()));
		File bitmapFile = new File(path);
		if(bitmapFile.exists()) {
			float sampleSize = 1;
			// A downscale is computed only when both target sizes are positive, and the region
			// decoder reads just the bounds. Example: an 800x600 file for 200x200 gives ratios 4
			// and 3, so the sample size is 3. A file smaller than the target truncates to 0, which
			// BitmapFactory treats like 1.
			if(width > 0 && height > 0) {
				try {
					BitmapRegionDecoder d = BitmapRegionDecoder.newInstance(path, false);
					int w = d.getWidth();
					int h = d.getHeight();
					d.recycle();
					float widthRatio = (float)w / width;
					sampleSize = (float)h / height;
					// 取宽高比例中较小的一个
					if(!(widthRatio > sampleSize)) {
						sampleSize = widthRatio;
					}
				} catch (IOException e) {
					// A failed bounds read leaves sampleSize at 1, and the full-size decode still
					// runs.
					e.printStackTrace();
				}
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = (int)sampleSize;
			Bitmap bitmap = BitmapFactory.decodeFile(path, options);
			if(bitmap == null) {
				// An undecodable file is removed, so the next display of this key fetches it
				// again.
				bitmapFile.delete();
			}else {
				// Updates the file's timestamp to the time of its last successful read.
				bitmapFile.setLastModified(System.currentTimeMillis());
				
				memoryCache.put(key, new SoftReference(bitmap));
				return bitmap;
			}
		}
		return null;
	}
	
	/**
	 * 圆角
	 * @param bmp
	 * @return
	 */
	
	public static Bitmap toRoundedBitmap(Bitmap bmp){ 
		// Crops a square whose side is the shorter edge and masks it to a circle: a portrait image
		// keeps its top square and a landscape one its centered square. Example: 300x200 gives
		// left 50, source 50..250 by 0..200, and a 200x200 output with radius 100. The input
		// bitmap is not changed.
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		float roundPx = 0; 
		float left,top,right,bottom,dst_left,dst_top,dst_right,dst_bottom;
		if (w<=h) {
			left = 0;
			top = 0;
			right = w;
			bottom = w;
			
			h=w;
			roundPx = w/2;
			dst_left = 0;
			dst_top = 0;
			dst_right = w;
			dst_bottom = w;
		}else {
			left = (w-h)/2; 
			top = 0;
			right = w - left;
			bottom = h;			
			roundPx = h/2;
			dst_left = 0;
			dst_top = 0;
			dst_right = h;
			dst_bottom = h;

			w = h;
		}	
		
		Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888); 
		int color =0xff000000;
		Canvas canvas = new Canvas(output); 
		Paint paint = new Paint(); 

		Rect src = new Rect((int)left, (int)top, (int)right, (int)bottom);  
		Rect dst = new Rect((int)dst_left,(int)dst_top,(int) dst_right, (int)dst_bottom); 
		RectF rectF = new RectF(dst);  
		paint.setAntiAlias(true); 

		canvas.drawARGB(0, 0, 0, 0); 
		paint.setColor(color); 
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint); 

		// SRC_IN draws the source only where the black rounded rect drawn above is opaque, so the
		// corners stay transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN)); 
		canvas.drawBitmap(bmp, src, dst, paint); 
		return output; 
	} 
	
	/**
	 * 单例
	 * @return
	 */
	public static BitmapCache getInstance(){
		// The instance is created lazily on the first call; later calls return the same object.
		if(instance == null){
			instance = new BitmapCache();
		}
		return instance;
	}

	/**
	 * 缓存映射资源的 key 根据Keys生成.
	 * 
	 * @param resourceId
	 * @return
	 */
	public  int resourceKey(int resourceId) {
		return ("res:" + resourceId).hashCode();
	}

	/**
	 * 缓存map 远程地址的key
	 * 
	 * @param url
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	public  int urlKey(String url, int reqWidth, int reqHeight) {
		// Width and height are part of the key, so one URL requested at two sizes gets two memory
		// entries and two disk files.
		return (url + reqWidth + reqHeight).hashCode();
	}

	/**
	 * Does nothing unless both view and context are given. A cached bitmap whose reference has
	 * been cleared is dropped, and the resource is decoded again at full size and stored.
	 */
	public  void displayResource(int resourceId, Context context, ImageView view, String urlKey) {
		if (view != null && context != null) {
			Bitmap bitmap = null;
			int key = resourceKey(resourceId);
			if (memoryCache.get(key) != null) {
				bitmap =(Bitmap) ((SoftReference)memoryCache.get(key)).get();
			}
			if (bitmap != null) {
				cacheBitmap(key, bitmap);
				view.setImageBitmap(bitmap);
				return;
			} else {
				memoryCache.remove(key); 
				Bitmap res = BitmapFactory.decodeResource(context.getResources(), resourceId);
				if (res != null) {
					cacheBitmap(key, res);
					view.setImageBitmap(res);
					bindView(key, view, urlKey);
					memoryCache.put(key,new SoftReference(res));
				}
			}
		}
	}

	/**
	 * 显示图片
	 * @param item
	 */
	public void display(ImageRequest item,ImageView imageView) {
		// A resource request ignores size, rounding and callback, while a URL request passes all
		// ImageRequest settings on to displayUrl.
		if (item.isResource()) {
			displayResource(item.getResourceId(), item.getContext(), imageView, item.getTag());
		} else {
			if (imageView instanceof NetImageView) {
				((NetImageView) imageView).setParam(item);
			}
			displayUrl(item.getUrl(), item.getTargetWidth(), item.getTargetHeight(), imageView, item.getPlaceholder(), item.getTag(), item.isRoundCorners(),item.getDisplayMode(),item.getCallback());
		}
	}
	
	/**
	 * 
	 * @param url
	 * @param width
	 * @param height
	 * @param imageView
	 * @param placeholder
	 * @param urlKey
	 * @param roundCorners
	 * @param displayMode 显示模式，决定图片地址中的 imageView2 参数
	 * @param callback 位图变化后回调
	 */
	public void displayUrl(final String url,final int width, int height, final ImageView imageView, final int placeholder,String urlKey,boolean roundCorners,int displayMode,BitmapCallback callback) {
		// With an empty URL or no view, the placeholder is shown when one is given (> 0) and the
		// method stops.
		if (url == null || url.length() == 0 || imageView == null) {
			if (placeholder > 0 && imageView != null) {
				imageView.setImageResource(placeholder);
			}
			return;
		}
		Bitmap bitmap=null;
		final int key = urlKey(url, width, height);
		if (memoryCache.get(key) != null) {
			bitmap = (Bitmap) ((SoftReference)memoryCache.get(key)).get();
		}
		// On a memory hit the cached bitmap stays square-cornered. Rounding makes a new bitmap on
		// every display, and the callback receives the bitmap that is shown.
		if (bitmap != null&&(!bitmap.isRecycled())) {
			cacheBitmap(key, bitmap);
			bindView(key, imageView, urlKey);
			if(roundCorners){
				bitmap = toRoundedBitmap(bitmap);
			}
			if (callback != null) {
				callback.onBitmapReady(bitmap, key);
			}
			imageView.setImageBitmap(bitmap);
		} else {
			memoryCache.remove(key);
			// Older pending entries for this view are dropped first, so a view reused for another
			// URL is not later set by a stale download. The disk decode runs while the lock is
			// held.
			synchronized (pendingRequests) {
				for (int index = 0; index < pendingRequests.size(); index++) {
					if (((PendingRequest) pendingRequests.get(index)).getView() == imageView) {
						pendingRequests.remove(index);
					}
				}
				bitmap=loadFromDisk(key,width,height);
				if(bitmap!=null&&(!bitmap.isRecycled())){
					cacheBitmap(key, bitmap);
					bindView(key, imageView, urlKey);
					if(roundCorners){
						bitmap = toRoundedBitmap(bitmap);
					}
					if (callback != null) {
						callback.onBitmapReady(bitmap, key);
					}
					imageView.setImageBitmap(bitmap);
				}else{
					// The pending entry carries the target size that DecodeCallback uses for
					// sampling. DecodeCallback matches entries by comparing the response index
					// with the key passed to getCached. The placeholder shows until then.
					PendingRequest p = new PendingRequest(this,key,imageView,urlKey,roundCorners,callback);
					p.setReqWidth(width);
					p.setReqHeight(height);
					pendingRequests.add(p);
					if (placeholder > 0) {
						imageView.setImageResource(placeholder);
					}
					if (imageView instanceof NetImageView) {
						((NetImageView) imageView).setKey(key);
					}
					HttpRequestQueue.getInstance().getCached(ImageRequest.buildUrl(displayMode, url, width, height), null, false, 0, key, decodeCallback);
				}
			}
		}
	}
	
	/**
	 * 缓存图片
	 * @param key 键
	 * @param bitmap 图片
	 */
	void cacheBitmap(int key, Bitmap bitmap) {
		// Only purges cleared entries from memoryCache; callers store the bitmap in the map
		// themselves.
		cleanCache();
	}
	
	/**
	 * 绑定view
	 * @param key
	 * @param view
	 * @param urlKey
	 */
	void bindView(int key, ImageView view, String urlKey) {
	}
	
	/**
	 * 存储到磁盘
	 * @param key
	 * @param data
	 */
	void saveToDisk(int key, byte[] data) {
		// Replaces any existing file with the given bytes; an IOException is printed and otherwise
		// ignored.
		String path = AppEnvironment.imageDir.concat("/").concat(FileNameEncoder.encode(Integer.toString(key).getBytes()));
		File bitmapFile = new File(path);
		if (bitmapFile.exists()) {
			bitmapFile.delete();
		}
		try {
			bitmapFile.createNewFile();
			FileOutputStream fos = new FileOutputStream(bitmapFile);
			try {
				fos.write(data);
			} finally {
				fos.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Drops keys whose SoftReference has been cleared, so memoryCache does not fill up with dead
	 * entries.
	 */
	private void removeClearedEntries() {
		Enumeration keys=memoryCache.keys();//移除已失效的软引用
		while(keys.hasMoreElements()){
			int i=(Integer)keys.nextElement();
			if(((SoftReference)memoryCache.get(i)).get()==null){					  
				memoryCache.remove(i); 		
			}
		}
	}

	private  void cleanCache() {
		removeClearedEntries();
	}

}
