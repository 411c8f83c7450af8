/*
 * Draws an outlined callout box with a pointed tip and three fixed text lines, positioned from
 * stockPrice, startX and startY. Each onDraw saves those three inputs, lets init turn them into
 * pixel positions, draws the outline and the text, and then restores the saved values, so the next
 * draw converts from the same inputs and not from pixels already converted. When stockPrice is
 * below 30 the tip sits at the box's left edge, otherwise at its right edge.
 */
package nom.amixuse.huiying.view.quotationsInsideView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import nom.amixuse.huiying.utils.ScreenUtils;

public class PriceValueView extends View {
    public String bottomText;
    public String centerText;
    public int height;
    public Path path;
    /**
     * The box edge opposite the tip; init replaces it with a pixel position 104dp from the price.
     */
    public float startX;
    public float startY;
    public Paint rectPaint;
    /**
     * A position across the width in percent units: init maps 0 to the left edge and 100 to the
     * full width.
     */
    public float stockPrice;
    public Paint topTextPaint;
    public String topText;
    public Paint centerTextPaint;
    public Paint bottomTextPaint;
    public int width;

    public PriceValueView(Context context) {
        super(context);
        path = new Path();
        rectPaint = new Paint();
        topTextPaint = new Paint();
        centerTextPaint = new Paint();
        bottomTextPaint = new Paint();
        initView();
    }

    public PriceValueView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        path = new Path();
        rectPaint = new Paint();
        topTextPaint = new Paint();
        centerTextPaint = new Paint();
        bottomTextPaint = new Paint();
        initView();
    }

    private void initView() {
        startX = 0.0f;
        startY = 0.0f;
        stockPrice = 0.0f;
        this.rectPaint.setAntiAlias(true);
        this.rectPaint.setColor(Color.parseColor("#707070"));
        // A raw 1px stroke for the outline, not scaled by density.
        this.rectPaint.setStrokeWidth(1);
        this.rectPaint.setStyle(Paint.Style.STROKE);
        this.topTextPaint.setColor(Color.parseColor("#B1B0B0"));
        this.topTextPaint.setStyle(Paint.Style.FILL);
        this.topTextPaint.setAntiAlias(true);
        this.topTextPaint.setTextSize((float) ScreenUtils.dip2px(getContext(), 14.0f));
        this.centerTextPaint.setColor(Color.parseColor("#B7EEFF"));
        this.centerTextPaint.setStyle(Paint.Style.FILL);
        this.centerTextPaint.setAntiAlias(true);
        this.centerTextPaint.setTextSize((float) ScreenUtils.dip2px(getContext(), 15.0f));
        this.bottomTextPaint.setColor(Color.parseColor("#707070"));
        this.bottomTextPaint.setStyle(Paint.Style.FILL);
        this.bottomTextPaint.setAntiAlias(true);
        this.bottomTextPaint.setTextSize((float) ScreenUtils.dip2px(getContext(), 11.0f));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rawPrice = this.stockPrice;
        float rawX = this.startX;
        float rawY = this.startY;
        // The side is chosen from the raw value, before init scales it to pixels.
        if (this.stockPrice < 30.0f) {
            init();
            drawColorRect(canvas, true);
            drawText(canvas, true);
            // Without the restore, each redraw would scale the already converted pixels again and
            // the box would drift.
            restoreRaw(rawPrice, rawX, rawY);
            return;
        }
        init();
        drawColorRect(canvas, false);
        drawText(canvas, false);
        restoreRaw(rawPrice, rawX, rawY);
    }

    private void restoreRaw(float rawPrice, float rawX, float rawY) {
        this.stockPrice = rawPrice;
        this.startX = rawX;
        this.startY = rawY;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.width = View.MeasureSpec.getSize(widthMeasureSpec);
        this.height = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(this.width, this.height);
    }

    private void drawColorRect(Canvas canvas, Boolean anchorAtPrice) {
        // The path is reset on each draw so that outlines do not pile up.
        this.path.reset();
        // Tip on the left: from the price point along the top to startX, down 63dp, back to 8dp
        // right of the price, then a slope to the tip 70dp below the top; closing runs straight up
        // the price edge.
        if (anchorAtPrice.booleanValue()) {
            this.path.moveTo(this.stockPrice, this.startY);
            this.path.lineTo(this.startX, this.startY);
            this.path.lineTo(this.startX, this.startY + ((float) ScreenUtils.dip2px(getContext(), 63.0f)));
            this.path.lineTo(this.stockPrice + ((float) ScreenUtils.dip2px(getContext(), 8.0f)), this.startY + ((float) ScreenUtils.dip2px(getContext(), 63.0f)));
            this.path.lineTo(this.stockPrice, this.startY + ((float) ScreenUtils.dip2px(getContext(), 70.0f)));
            this.path.close();
            canvas.drawPath(this.path, this.rectPaint);
            return;
        }
        // Mirror image with the tip on the right: the top from startX to the price, down the price
        // edge to the tip at 70dp, up to 8dp left of it at 63dp, and back along the bottom to
        // startX.
        this.path.moveTo(this.startX, this.startY);
        this.path.lineTo(this.stockPrice, this.startY);
        this.path.lineTo(this.stockPrice, this.startY + ((float) ScreenUtils.dip2px(getContext(), 70.0f)));
        this.path.lineTo(this.stockPrice - ((float) ScreenUtils.dip2px(getContext(), 8.0f)), this.startY + ((float) ScreenUtils.dip2px(getContext(), 63.0f)));
        this.path.lineTo(this.startX, this.startY + ((float) ScreenUtils.dip2px(getContext(), 63.0f)));
        this.path.close();
        canvas.drawPath(this.path, this.rectPaint);
    }

    private void drawText(Canvas canvas, boolean anchorAtPrice) {
        // Text starts 10dp right of whichever edge is on the left: the price edge when the tip is
        // on the left, otherwise startX.
        if (anchorAtPrice) {
            // Each baseline is a top offset (6, 23 or 40dp) plus 14, 15 or 11sp, matching that
            // line's text size, so each baseline sits about one text height below its offset.
            canvas.drawText("合理价值", this.stockPrice + ((float) ScreenUtils.dip2px(getContext(), 10.0f)), this.startY + ((float) ScreenUtils.dip2px(getContext(), 6.0f)) + ((float) ScreenUtils.sp2px(getContext(), 14.0f)), this.topTextPaint);
            canvas.drawText("32.53", this.stockPrice + ((float) ScreenUtils.dip2px(getContext(), 10.0f)), this.startY + ((float) ScreenUtils.dip2px(getContext(), 23.0f)) + ((float) ScreenUtils.sp2px(getContext(), 15.0f)), this.centerTextPaint);
            canvas.drawText("不确定性: 高", this.stockPrice + ((float) ScreenUtils.dip2px(getContext(), 10.0f)), this.startY + ((float) ScreenUtils.dip2px(getContext(), 40.0f)) + ((float) ScreenUtils.sp2px(getContext(), 11.0f)), this.bottomTextPaint);
            return;
        }
        canvas.drawText("合理价值", this.startX + ((float) ScreenUtils.dip2px(getContext(), 10.0f)), this.startY + ((float) ScreenUtils.dip2px(getContext(), 6.0f)) + ((float) ScreenUtils.sp2px(getContext(), 14.0f)), this.topTextPaint);
        canvas.drawText("32.53", this.startX + ((float) ScreenUtils.dip2px(getContext(), 10.0f)), this.startY + ((float) ScreenUtils.dip2px(getContext(), 23.0f)) + ((float) ScreenUtils.sp2px(getContext(), 15.0f)), this.centerTextPaint);
        canvas.drawText("不确定性: 高", this.startX + ((float) ScreenUtils.dip2px(getContext(), 10.0f)), this.startY + ((float) ScreenUtils.dip2px(getContext(), 40.0f)) + ((float) ScreenUtils.sp2px(getContext(), 11.0f)), this.bottomTextPaint);
    }

    private void init() {
        // Two steps turn stockPrice into pixels: dp to px, then a scale by width over 100dp. E.g.
        // density 3 and width 1080: 50 becomes 150, then 1080 * 150 / 300 = 540, the middle of the
        // view.
        this.stockPrice = (float) ScreenUtils.dip2px(getContext(), this.stockPrice);
        this.stockPrice = (((float) this.width) * this.stockPrice) / ((float) ScreenUtils.dip2px(getContext(), 100.0f));
        this.startY = (float) ScreenUtils.dip2px(getContext(), this.startY);
        this.startX = (float) ScreenUtils.dip2px(getContext(), this.startX);
        // The box is 104dp wide and goes left of the price only when startX leaves more than 104dp
        // on that side. E.g. with 104dp = 312px, startX 0 and price 540: 540 > 312, so startX
        // becomes 228; with price 216 instead, startX becomes 528.
        if (this.stockPrice - this.startX > ((float) ScreenUtils.dip2px(getContext(), 104.0f))) {
            this.startX = this.stockPrice - ((float) ScreenUtils.dip2px(getContext(), 104.0f));
            return;
        }
        this.startX = this.stockPrice + ((float) ScreenUtils.dip2px(getContext(), 104.0f));
    }

    /**
     * Stores the raw inputs and redraws; stockPrice is expected in the percent units that init
     * converts.
     */
    private void setData(float stockPrice, String topText, String centerText, String bottomText) {
        this.stockPrice = stockPrice;
        this.topText = topText;
        this.centerText = centerText;
        this.bottomText = bottomText;
        invalidate();
    }
}
