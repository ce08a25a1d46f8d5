package com.talnovan.ui.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture fitted into the view, turned by quarter turns, under a square crop frame that a
 * finger drags. The frame's edges (getCropLeft...) are in the view's own pixels; CropImageDialog
 * cuts them out of its drawing, where this view stands at the top left.
 */
public class CropImageView extends View {

	private Bitmap bitmap;
	private int rotation = 0;
	private final RectF image = new RectF();
	private final Rect crop = new Rect();
	private final Matrix matrix = new Matrix();
	private final Paint shade = new Paint();
	private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float lastX;
	private float lastY;

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		shade.setColor(0x99000000);
		frame.setColor(Color.WHITE);
		frame.setStyle(Paint.Style.STROKE);
		frame.setStrokeWidth(2);
	}

	public void setNeedDash(boolean needDash) {
		frame.setPathEffect(needDash ? new DashPathEffect(new float[] {10, 6}, 0) : null);
		invalidate();
	}

	/** Shows the bitmap; resetFrame puts the crop frame back in the middle. */
	public void setBitmap(Bitmap bitmap, boolean resetFrame) {
		this.bitmap = bitmap;
		layoutImage(resetFrame || crop.isEmpty());
	}

	/** The crop frame back in the middle of the picture. */
	public void reset() {
		layoutImage(true);
	}

	/** The picture back as it came, unturned. */
	public void restore() {
		rotation = 0;
		layoutImage(true);
	}

	/** Turns the picture by the degrees given (a quarter turn is 90 or -90). */
	public void rotateBy(int degrees) {
		rotation = ((rotation + degrees) % 360 + 360) % 360;
		layoutImage(true);
	}

	public int getCropLeft() {
		return crop.left;
	}

	public int getCropTop() {
		return crop.top;
	}

	public int getCropRight() {
		return crop.right;
	}

	public int getCropBottom() {
		return crop.bottom;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		layoutImage(true);
	}

	/** Fits the turned picture into the view and, when asked, centres a square frame on it. */
	private void layoutImage(boolean centreFrame) {
		if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		boolean sideways = rotation % 180 != 0;
		float w = sideways ? bitmap.getHeight() : bitmap.getWidth();
		float h = sideways ? bitmap.getWidth() : bitmap.getHeight();
		float scale = Math.min(getWidth() / w, getHeight() / h);
		matrix.reset();
		matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
		matrix.postRotate(rotation);
		matrix.postScale(scale, scale);
		matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
		image.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
		matrix.mapRect(image);
		if (centreFrame) {
			int side = (int) (Math.min(image.width(), image.height()) * 0.8f);
			int left = (int) (image.centerX() - side / 2f);
			int top = (int) (image.centerY() - side / 2f);
			crop.set(left, top, left + side, top + side);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap == null) {
			return;
		}
		canvas.drawBitmap(bitmap, matrix, null);
		canvas.save();
		canvas.clipRect(crop, Region.Op.DIFFERENCE);
		canvas.drawRect(image, shade);
		canvas.restore();
		// the frame is drawn just outside the area that is cut out
		canvas.drawRect(crop.left - 2, crop.top - 2, crop.right + 2, crop.bottom + 2, frame);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			int dx = (int) Math.max(image.left - crop.left, Math.min(image.right - crop.right, event.getX() - lastX));
			int dy = (int) Math.max(image.top - crop.top, Math.min(image.bottom - crop.bottom, event.getY() - lastY));
			crop.offset(dx, dy);
			invalidate();
		}
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}
}
