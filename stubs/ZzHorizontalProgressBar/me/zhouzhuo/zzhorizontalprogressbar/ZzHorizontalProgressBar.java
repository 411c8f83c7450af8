// Stand-in for ZzHorizontalProgressBar: a rounded horizontal bar filled to progress out of max (100).
package me.zhouzhuo.zzhorizontalprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ZzHorizontalProgressBar extends View {
    private int mMax = 100;
    private int mProgress;
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public ZzHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public ZzHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Colors are fixed here and attrs are not read, unlike the library, which takes its colors
        // from XML attributes.
        mBgPaint.setColor(0xFFE0E0E0);
        mProgressPaint.setColor(0xFFFC8952);
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mBgPaint);
        mRect.right = getWidth() * mProgress / (float) mMax;
        canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
    }
}
