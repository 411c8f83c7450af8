// Stand-in for NewbieGuide GuideLayout: the dimmed overlay of one guide page, with holes cut at its highlights and their guide layouts placed beside them.
package com.app.hubert.guide.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

public class GuideLayout extends FrameLayout {
    /**
     * The dim colour is fixed in this stub, unlike NewbieGuide, which takes it from the page and
     * falls back to this value.
     */
    private static final int BACKGROUND = 0xB2000000;

    private final GuidePage mPage;
    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mGuidesAdded;

    public GuideLayout(Context context, GuidePage page) {
        super(context);
        mPage = page;
        setWillNotDraw(false);
        setClickable(true);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mGuidesAdded || getWidth() == 0) return;
        mGuidesAdded = true;
        post(() -> {
            for (HighLight highLight : mPage.highLights) {
                if (highLight.options != null && highLight.options.relativeGuide != null) {
                    addView(highLight.options.relativeGuide.getGuideLayout(this, highLight.rectF));
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(BACKGROUND);
        for (HighLight highLight : mPage.highLights) {
            RectF rect = highLight.rectF;
            if (highLight.shape == HighLight.Shape.CIRCLE) {
                canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, mClearPaint);
            } else {
                canvas.drawRoundRect(rect, highLight.round, highLight.round, mClearPaint);
            }
            if (highLight.options != null && highLight.options.onHighlightDrewListener != null) {
                highLight.options.onHighlightDrewListener.onHighlightDrew(canvas, rect);
            }
        }
    }
}
