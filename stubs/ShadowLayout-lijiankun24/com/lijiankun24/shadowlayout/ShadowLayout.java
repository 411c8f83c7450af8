// Stand-in for lijiankun24 ShadowLayout: a FrameLayout that draws a soft shadow of the given colour around its children.
package com.lijiankun24.shadowlayout;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mRadius;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        // attrs reaches only FrameLayout, so colour, radius, offsets and shape are fixed here. The
        // library reads them from its own XML attributes.
        super(context, attrs);
        mRadius = 8 * getResources().getDisplayMetrics().density;
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        int pad = (int) mRadius;
        setPadding(pad, pad, pad, pad);
        mPaint.setMaskFilter(new BlurMaskFilter(mRadius, BlurMaskFilter.Blur.NORMAL));
        mPaint.setColor(0x32000000);
    }

    public void setShadowColor(int shadowColor) {
        mPaint.setColor(shadowColor);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        mRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
        super.dispatchDraw(canvas);
    }
}
