/*
 * Draws a horizontal progress bar with a gray track, an orange gradient fill, a round ball at the
 * left end and a labeled ten-step scale beneath. onMeasure stores the size in mWidth/mHeight.
 * onDraw derives the drawing geometry from that size, calls drawBg for the track, then paints the
 * fill, ball, ticks and labels. The two setters clamp currentCount to maxCount and trigger a
 * redraw. onDraw depends on onMeasure having run first and on maxCount having been set.
 */
package nom.amixuse.huiying.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class SpringProgressView extends View {

    /**
     * Both setters keep currentCount at or below maxCount, but these public fields can also be
     * written directly without that clamp.
     */
    public float maxCount, currentCount;
    /**
     * drawBg builds a new mPaint on every draw, and onDraw then reuses it for the fill, so drawBg
     * must run before the fill is painted.
     */
    public Paint mPaint, textpaint;
    public int roundValue;
    /**
     * width and height are drawing geometry recomputed in each onDraw; mWidth and mHeight hold the
     * measured size.
     */
    public int width, height;
    public int mWidth, mHeight;

    public SpringProgressView(Context context) {
        super(context);
    }

    public SpringProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpringProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //画背景
    public void drawBg(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.LTGRAY);
        // Integer math: height 40 gives a track from x 20 to width, y 6 to 32 (680/21 truncates).
        canvas.drawRoundRect(new RectF(height / 2, height * 3 / 20, width, height * 17 / 21), roundValue, roundValue, paint);
        Paint bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(Color.LTGRAY);
        // A full gray circle, one height across, at the left edge sits behind the ball.
        canvas.drawArc(new RectF(0, 0, height, height), 0, 360, false, bgPaint);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        int[] gradualColor = {0xFFD9D9D9, 0xFFD9D9D9, 0xFF999999};
        float[] gradualLocation = {0.0f, 0.5f, 1.0f};
        LinearGradient lg = new LinearGradient(0, 0, 0, height * 17 / 21 - dipToPx(1), gradualColor, gradualLocation, Shader.TileMode.CLAMP);
        mPaint.setShader(lg);
        // This is inset 1dp top and bottom and 2dp on the right, leaving a thin border of the
        // plain gray track.
        canvas.drawRoundRect(new RectF(height / 2, height * 3 / 20 + dipToPx(1), width - dipToPx(2), height * 17 / 21 - dipToPx(1)), roundValue, roundValue, mPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: with mHeight 50, height is 40, width is mWidth - 4 and roundValue is 13.
        height = mHeight * 4 / 5;//高度可以设
        width = (mWidth - height / 10);
        roundValue = height / 3;//中间的长方形
        drawBg(canvas);
        // maxCount must be positive before drawing. The unit width keeps its fraction: mWidth
        // 300, height 40 and maxCount 100 give 2.6.
        float horizontal_each_count = (mWidth - height) / maxCount; // 每一个单位进度的宽度，即水平方向进度
        // The right edge is height + currentCount * unit - 1dp. At 0 the fill ends under the ball;
        // at maxCount it reaches mWidth - 1dp. For example, 50 of 100 with unit 2.6 ends at 170 -
        // 1dp.
        RectF currentRec = new RectF(dipToPx(2), height * 3 / 20 + dipToPx(1), height + currentCount * horizontal_each_count - dipToPx(1), height * 17 / 21 - dipToPx(1));
        LinearGradient lgf = new LinearGradient(0, 0, horizontal_each_count * currentCount, height, 0xFFFF6B11, 0xFFFFB86A, Shader.TileMode.CLAMP);
        // This replaces the gray gradient set in drawBg; mPaint is reused, not recreated.
        mPaint.setShader(lgf);
        canvas.drawRoundRect(currentRec, roundValue, roundValue, mPaint);

        // =================== 画小球 ===================
        Paint smallCircle = new Paint();
        smallCircle.setColor(Color.YELLOW);
        smallCircle.setStrokeJoin(Paint.Join.ROUND);    // 画笔拐弯时的样式
        smallCircle.setStrokeCap(Paint.Cap.ROUND);
        smallCircle.setStrokeWidth(3);
        LinearGradient lgc = new LinearGradient(0, 0, horizontal_each_count * currentCount, height, 0xFFFF6B11, 0xFFFFB86A, Shader.TileMode.CLAMP);
        smallCircle.setShader(lgc);
        // Drawn after the fill so the ball covers the fill's left end, 1dp inside the gray circle.
        canvas.drawArc(new RectF(dipToPx(1), dipToPx(1), height - dipToPx(1), height - dipToPx(1)), 0, 360, false, smallCircle);

        // =================== 画刻度 ===================
        float ke = 1f / 10f;
        // The cast truncates: maxCount 100 gives 10, while 25 gives 2, so the labels read 2…18 and
        // the final label shows 25.
        int interval = (int) (maxCount / 10);

        textpaint = new Paint();
        textpaint.setTextSize(height / 4);
        textpaint.setColor(Color.LTGRAY);
        textpaint.setTextAlign(Paint.Align.CENTER);
        // The eleven ticks sit at height*9/10 + (width-height)*k/10 with baseline y = height. For
        // mWidth 300 and mHeight 50 they run from 36 to 292 in steps of 25.6.
        canvas.drawText("|", height * 9 / 10,height, textpaint);
        canvas.drawText("|", height * 9 / 10 + ((width - height)) * ke,height, textpaint);
        canvas.drawText("|", height * 9 / 10 + ((width - height)) * ke * 2,height, textpaint);
        canvas.drawText("|", height * 9 / 10 + ((width - height)) * ke * 3,height, textpaint);
        canvas.drawText("|", height * 9 / 10 + ((width - height)) * ke * 4,height, textpaint);
        canvas.drawText("|", height * 9 / 10 + ((width - height)) * ke * 5,height, textpaint);
        canvas.drawText("|", height * 9 / 10 + ((width - height)) * ke * 6,height, textpaint);
        canvas.drawText("|", height * 9 / 10 + ((width - height)) * ke * 7,height, textpaint);
        canvas.drawText("|", height * 9 / 10 + ((width - height)) * ke * 8,height, textpaint);
        canvas.drawText("|", height * 9 / 10 + ((width - height)) * ke * 9,height, textpaint);
        canvas.drawText("|", height * 9 / 10 + (width - height),height, textpaint);

        // Labels sit a quarter-height below the ticks, centered on the same x positions.
        canvas.drawText("0", height * 9 / 10,height + height / 4, textpaint);
        canvas.drawText(String.valueOf(interval), height * 9 / 10 + ((width - height)) * ke, height + height / 4, textpaint);
        canvas.drawText(String.valueOf(interval * 2), height * 9 / 10 + ((width - height)) * ke * 2, height + height / 4, textpaint);
        canvas.drawText(String.valueOf(interval * 3), height * 9 / 10 + ((width - height)) * ke * 3, height + height / 4, textpaint);
        canvas.drawText(String.valueOf(interval * 4), height * 9 / 10 + ((width - height)) * ke * 4, height + height / 4, textpaint);
        canvas.drawText(String.valueOf(interval * 5), height * 9 / 10 + ((width - height)) * ke * 5, height + height / 4, textpaint);
        canvas.drawText(String.valueOf(interval * 6), height * 9 / 10 + ((width - height)) * ke * 6, height + height / 4, textpaint);
        canvas.drawText(String.valueOf(interval * 7), height * 9 / 10 + ((width - height)) * ke * 7, height + height / 4, textpaint);
        canvas.drawText(String.valueOf(interval * 8), height * 9 / 10 + ((width - height)) * ke * 8, height + height / 4, textpaint);
        canvas.drawText(String.valueOf(interval * 9), height * 9 / 10 + ((width - height)) * ke * 9, height + height / 4, textpaint);
        // 画最大数，该数字与滑动宽度无关，需要加上
        canvas.drawText(String.valueOf((int) maxCount), height * 9 / 10 + (width - height), height + height / 4, textpaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获得宽度的MODE和SIZE
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // 获得高度的MODE和SIZE
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // 计算出所有的内容区域
        int width = 0;
        int height = 0;

        // With UNSPECIFIED the width stays 0.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            width = widthSize;
        }

        // Any mode except EXACTLY gets 15dp; at density 2 that is 30, so height is 24 in onDraw.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            height = dipToPx(15);
        } else {
            height = heightSize;
        }

        // The locals above shadow the width/height fields; only mWidth/mHeight carry the size to
        // onDraw.
        mWidth = width;
        mHeight = height;
        setMeasuredDimension(width, height);
    }


    /**
     * 设置当前的进度
     *
     * @param currentCount
     */
    public void setCurrentCount(float currentCount) {
        // Only the upper bound is clamped; negative values pass through.
        this.currentCount = currentCount > maxCount ? maxCount : currentCount;
        invalidate();// 重画
    }

    /**
     * 设置最大进度
     *
     * @param maxCount
     */
    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
        // Lowering the maximum pulls currentCount down. Set the maximum first, since it starts at
        // 0 and would clamp any earlier setCurrentCount to 0.
        currentCount = currentCount > maxCount ? maxCount : currentCount;
        invalidate();
    }

    /**
     * 根据手机的分辨率将dp转成为px
     */
    private int dipToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: 15dp at density 1.5 is 22.5 + 0.5, giving 23.
        return (int) (dp * density + (dp >= 0 ? 1 : -1) * 0.5f);
    }
}
