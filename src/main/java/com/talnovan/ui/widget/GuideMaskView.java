/*
 * Covers the view in translucent black with a see-through circle or oval over a target view,
 * frames that hole with a guide icon, and can draw a tip image beside it. setTarget turns the
 * target's screen position and measured size into hole geometry and tip offsets stored in fields,
 * then schedules a redraw. onDraw then picks drawCircleMask or drawOvalMask by shape and places
 * the tip. Screen coordinates go straight onto this view's canvas, so the hole lines up only when
 * the view starts at the screen's top-left, and the target must already be measured.
 */
package com.talnovan.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.talnovan.R;

/**
 * 引导遮罩层
 */
public class GuideMaskView extends View {

	public static final int SHAPE_CIRCULAR = 1; // 圆形
	public static final int SHAPE_OVAL = 2;		// 椭圆
	
	public static int maskColor = 0xb2000000;	// 这里默认为 70%黑色。 值越大越不透明，0x00表示完全透明

	private Paint paint;
	private int  maskLeft, maskRight, maskTop, maskBottom;
	private float centerX, centerY, radius;
	private int offsetAX, offsetAY;
	/**
	 * The A offsets are pixel shifts taken from fractions of the hole size. The B offsets stay
	 * fractions, which onDraw scales by the view width and the tip height.
	 */
	private float offsetBX, offsetBY;
	private int shape = SHAPE_CIRCULAR;
	/**
	 * 用来动态计算dip/px
	 */
	float density = 1.5f;
	
	/**
	 * The guide icon's half-size is radius / 0.865, so it reaches slightly past the hole: a radius
	 * of 50 gives a square about 115 px wide.
	 */
	private static final float GUIDE_ICON_RADIO = 0.865f;
	private static final float GUIDE_ICON_OVAL_WIDTH_RADIO = 0.95f;				// 圆角矩形的宽度，和 原点引导控件宽度的比例
	private static final float GUIDE_ICON_OVAL_HEIGHT_RADIO = 0.66f;				// 圆角矩形的高度，和 原点引导控件高度的比例
	private int maskResId = 0;

	
	Context context;

	
	public GuideMaskView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public GuideMaskView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void drawCircleMask(Canvas canvas) {
		canvas.save();
		// antialiasing
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
        Paint paint = new Paint();
        paint.setColor(maskColor);
        paint.setDither(true); // 防抖动
        paint.setAntiAlias(true); // 消除锯齿
        
        // 计算圆外area的path
        Path path = new Path();
        // Under even-odd filling, the circle inside the rectangle is covered twice and so left
        // unpainted, which makes the hole.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, canvas.getWidth(), canvas.getHeight(), Path.Direction.CCW);
        path.addCircle(centerX, centerY, radius, Path.Direction.CCW);
        
        // 绘制圆形外面的矩形
        canvas.drawPath(path, paint);
        canvas.restore();
 
        
        // 绘制引导图标 
        Bitmap target=((BitmapDrawable)getContext().getResources().getDrawable(R.drawable.guide_item_icon)).getBitmap();
        //动态计算图片的大小，以便适应不同尺寸的原点
        float ir =radius/GUIDE_ICON_RADIO;
        
        canvas.drawBitmap(target, null, new Rect((int)(centerX-ir), (int)(centerY-ir), (int)(centerX+ir), (int)(centerY+ir)), paint); 
	}
	
	private void drawOvalMask(Canvas canvas) {
		canvas.save();
		// antialiasing
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
        Paint paint = new Paint();
        paint.setColor(maskColor);
        paint.setDither(true);	 // 防抖动
        paint.setAntiAlias(true);// 消除锯齿
 
        // 计算圆外area的path
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, canvas.getWidth(), canvas.getHeight(), Path.Direction.CCW);
        path.addOval(new RectF(maskLeft, maskTop, maskRight, maskBottom), Path.Direction.CCW);
        
        // 绘制圆形外面的矩形
        canvas.drawPath(path, paint);
        canvas.restore();
 
        
        Bitmap target = ((BitmapDrawable)getContext().getResources().getDrawable(R.drawable.guide_item_icon_rounded)).getBitmap();
        // The icon box is the padded oval widened by 1/0.95 and heightened by 1/0.66: a 100 x 50
        // oval gives 105 x 75, centred on the oval's centre.
        int wRadioed = (int)((maskRight-maskLeft)/GUIDE_ICON_OVAL_WIDTH_RADIO);
        int hRadioed = (int)((maskBottom-maskTop)/GUIDE_ICON_OVAL_HEIGHT_RADIO);
        
        int left = (int)(centerX-wRadioed/2);
        int right = (int)(centerX+wRadioed/2);
        int top =(int)(centerY-hRadioed/2);
        int bottom = (int)(centerY+hRadioed/2);
        
        canvas.drawBitmap(target, null, new Rect(left, top, right, bottom), paint); 
	}
	
	private int getStatusBarHeight() {
        return Resources.getSystem().getDimensionPixelSize(
                Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android"));
    }
	
	public void init() {
		paint = new Paint();
		paint.setTextSize(30);
		paint.setColor(0xFF00FF00);
		paint.setDither(true); // 防抖动
		paint.setAntiAlias(true); // 消除锯齿
		paint.setTextAlign(Paint.Align.LEFT);
		
		// The layout editor has no target, so a fixed sample oval and tip are set up for the
		// preview, and density keeps its 1.5 default there.
		if(isInEditMode())
		{
			shape = SHAPE_OVAL;
			maskLeft = 100;
			maskTop = 300;
			maskRight = 200;
			maskBottom = 350;
			centerX = (float)(maskLeft+maskRight)/2;
			centerY = (float)(maskTop+maskBottom)/2;
			radius = Math.max(maskRight-maskLeft, maskBottom-maskTop)/2f;
			// 各种要加的偏移量
			maskResId = R.drawable.mask_tutorial_8;
			offsetAX = (int)(1f*(maskRight-maskLeft));
			offsetAY = (int)(-1f*(maskBottom-maskTop));
			offsetBX = 0f;
			offsetBY = -1;
			
		}
		else
		{
			density =getContext().getResources().getDisplayMetrics().density;
		}
	}

	/**
	 * 设置要遮罩的view
	 * 
	 * @param overlay_target
	 * 			  要高亮显示的view
	 * @param shape_type
	 *            遮罩中要显示出原状的图形形状
	 * @param padding
	 * 			  向外扩的dp值
	 * @param res_mask
	 *            要在view下方显示的提示(遮罩)
	 * @param res_offset_a_x
	 *            要在view下方显示的提示(遮罩)偏移a_x
	 * @param res_offset_a_y
	 *            要在view下方显示的提示(遮罩)偏移a_y
	 * @param res_offset_b_x
	 *            要在view下方显示的提示(遮罩)偏移b_x
	 * @param res_offset_b_y
	 *            要在view下方显示的提示(遮罩)偏移b_y
	 */
	public void setTarget(View overlay_target, int shape_type, int padding, int res_mask,float res_offset_a_x,float res_offset_a_y,float res_offset_b_x,float res_offset_b_y) {
		shape = shape_type;
		
		int[] relativeOffsets = new int[2];
        //当前view在屏幕上的坐标
		overlay_target.getLocationOnScreen(relativeOffsets);
        maskLeft = relativeOffsets[0];
		maskTop = relativeOffsets[1];
		maskRight = maskLeft + overlay_target.getMeasuredWidth();
		maskBottom = maskTop + overlay_target.getMeasuredHeight();
		Log.d("TestGuide", "mask_l="+maskLeft+" mask_t="+maskTop+" mask_r="+maskRight+" mask_b="+maskBottom);

		centerX = (float)(maskLeft+maskRight)/2;
		centerY = (float)(maskTop+maskBottom)/2;
		// The radius is half the larger side, so a 200 x 100 target gets a radius of 100 before
		// padding.
		radius = Math.max(maskRight-maskLeft, maskBottom-maskTop)/2f;
		Log.d("TestGuide", "x="+centerX+" y="+centerY+" r="+radius);
		
		// 调整半径
		int radius_padding = (int)(padding*density);
		radius+= radius_padding;	
		// A circle grows only through its radius. An oval instead grows its bounding rect by the
		// padding on every side, and drawOvalMask draws that rect.
		if(shape == GuideMaskView.SHAPE_OVAL)
		{
			maskLeft -= radius_padding;
			maskTop-= radius_padding;
			maskRight+= radius_padding;
			maskBottom+= radius_padding;	
			Log.d("TestGuide", "adjust SHAPE_OVAL padding : mask_l="+maskLeft+" mask_t="+maskTop+" mask_r="+maskRight+" mask_b="+maskBottom);
		}
		
		
		Log.d("TestGuide", "adjust radius = "+radius+"   padding="+radius_padding+"px");

		
		// 各种要加的偏移量
		maskResId = res_mask;
		// These fractions apply to the padded oval, or to the unpadded target for circles: 0.5 on
		// a 200 px wide hole moves the tip 100 px.
		offsetAX = (int)((maskRight-maskLeft)*res_offset_a_x);
		offsetAY =(int)((maskBottom-maskTop)*res_offset_a_y);
		Log.d("TestGuide", "res_offset_a_x = "+res_offset_a_x+"   res_offset_a_y="+res_offset_a_y);
		
		offsetBX = res_offset_b_x;
		offsetBY =res_offset_b_y;
		Log.d("TestGuide", "res_offset_b_x = "+res_offset_b_x+"   res_offset_b_y="+res_offset_b_y);
		
		
		postInvalidate();
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		
	
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		
		Bitmap bm_tip = null;
		// ir is the distance from the centre to the hole's bottom edge: the radius for circles, or
		// half the padded oval height for ovals.
		int ir = (int)radius;
		
		canvas.save();
		
		if (shape == SHAPE_OVAL) {
			drawOvalMask(canvas);
			ir = (maskBottom-maskTop)/2;
		} else {
			drawCircleMask(canvas);
		}
		
		canvas.restore();
		
		if (maskResId != 0) {
			// 绘制tips
			try
			{
				// A missing resource, or one that is not a bitmap, throws here, and the tip is
				// then skipped instead of failing the draw.
				bm_tip = ((BitmapDrawable)getContext().getResources().getDrawable(maskResId)).getBitmap();
			}
			catch(Exception e)
			{
				bm_tip=null;
			}
			if (bm_tip != null) {
				int bitw = bm_tip.getWidth();
				int bith = bm_tip.getHeight();
				// The tip is scaled to the full view width and keeps its aspect: a 600 x 300 image
				// on a 1080 px view is 540 px tall.
				int bh = (int) ((width / (bitw / (float) bith)));
				
				// tip 位置，通过offset 变换
				int offset_x = (int) (offsetBX * width)+offsetAX;
				// offsetBY counts in tip heights, so -1 lifts the tip by its full height, and its
				// bottom then sits at the hole's lower edge before offsetAY is added.
				int offset_y = (int) (offsetBY * bh)+offsetAY;
				Log.d("TestGuide", "offset_x = "+offset_x+"   offset_y="+offset_y);
				
				canvas.drawBitmap(bm_tip, null, new Rect(0+offset_x, (int)(centerY+ir+offset_y), width + offset_x, (int)(centerY+ ir + bh + offset_y)), paint);
			}
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
	}

}
