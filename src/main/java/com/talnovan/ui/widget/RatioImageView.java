/*
 * An ImageView whose measured height follows its width. Starting from a square, the height is
 * capped at width × heightRatio and then at the height the drawable's aspect ratio calls for.
 * setImageDrawable records the intrinsic size used for that check, and setHeightRatio triggers a
 * fresh measure.
 */
package com.talnovan.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.talnovan.R;

public class RatioImageView extends NetImageView {
    protected int imageWidth;
    protected int imageHeight;
    protected Matrix matrix = new Matrix();
    private float heightRatio;
    private int heightPx;

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getResources().obtainAttributes(attrs, R.styleable.image);
        // heightRatio defaults to 0.6 when the styleable's first attribute is absent.
        heightRatio = a.getFloat(0, 0.6f);

        a.recycle();

        setScaleType(ScaleType.CENTER_CROP);
    }

    public float getHeightRatio() {
        return heightRatio;
    }

    public float getImageWHRatio() {
        return (imageWidth * 1.0f) / imageHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int width = widthSize;
        int height = widthSize;

        // Without a drawable, both sizes become -1, so the ratio is 1 and the aspect cap equals
        // the width.
        if (getDrawable() == null) {
            imageWidth = -1;
            imageHeight = -1;
        } else {
            if (width <= 0)
                width = 1;
            if (height <= 0)
                height = 1;
        }

        int pleft = getPaddingLeft();
        int pRight = getPaddingRight();
        int pUp = getPaddingTop();
        int pDown = getPaddingBottom();

        // A width of 300 with a ratio of 0.6 gives 180, so the square 300 is cut to 180 plus the
        // vertical padding.
        heightPx = (int) (float) Math.ceil(widthSize * heightRatio);

        width += pleft + pRight;
        width = Math.max(width, this.getSuggestedMinimumWidth());
        height += pUp + pDown;
        height = Math.min(height, heightPx + pUp + pDown);

        float aspectHeight = widthSize * 1.0f / getImageWHRatio();

        // A 1000 x 500 image has ratio 2, so aspectHeight is 250 and a height of 300 drops to 250.
        if (height > aspectHeight) {
            height = (int) (float) Math.ceil(widthSize * 1.0f / getImageWHRatio());
        }

        // resolveSize lets an EXACTLY spec override these values and an AT_MOST spec cap them.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * 设置图片高宽比例
     */
    public void setHeightRatio(float heightRatio) {
        // The new ratio takes effect on the measure pass that requestLayout asks for.
        this.heightRatio = heightRatio;
        requestLayout();
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // A recycled bitmap is ignored and the current image stays, since drawing a recycled
        // bitmap throws.
        if (bitmap != null && bitmap.isRecycled()) {

        } else {
            super.setImageBitmap(bitmap);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Clearing the old drawable's callback stops it from invalidating this view once it is
        // replaced.
        if (getDrawable() != null) {
            getDrawable().setCallback(null);
        }
        super.setImageDrawable(drawable);
        if (getDrawable() != null) {
            imageWidth = getDrawable().getIntrinsicWidth();
            imageHeight = getDrawable().getIntrinsicHeight();
        }

        invalidate();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Before the first measure, both values are 0, so padding is applied. After a measure
        // where the aspect cap gave 150 against a heightPx of 180, the call is dropped.
        if (this.getMeasuredHeight() >= heightPx) {
            super.setPadding(left, top, right, bottom);
        }
    }

}
