// Stand-in for RoundProgressBarWidthNumber: a ring progress bar with the percentage written in its middle.
package com.github.library.progressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class RoundProgressBarWidthNumber extends ProgressBar {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArc = new RectF();
    private final float mStroke;

    public RoundProgressBarWidthNumber(Context context) {
        this(context, null);
    }

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        // Colours, stroke width, radius and text size are fixed here, and attrs reaches only
        // ProgressBar. The library's view reads these from its own XML attributes.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        mStroke = 3 * getResources().getDisplayMetrics().density;
        mPaint.setStrokeWidth(mStroke);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        setIndeterminate(false);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        mArc.set(mStroke / 2, mStroke / 2, size - mStroke / 2, size - mStroke / 2);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xFFE0E0E0);
        canvas.drawArc(mArc, 0, 360, false, mPaint);
        mPaint.setColor(0xFFFC8952);
        canvas.drawArc(mArc, -90, 360f * getProgress() / getMax(), false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        String text = getProgress() * 100 / getMax() + "%";
        canvas.drawText(text, size / 2, size / 2 - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
    }
}
