/*
 * Draws a stroked green circle of radius 35dp centred at (37dp, 37dp), with two centred lines of
 * text inside: text1 in textColor and text2 in grey below it. onMeasure records text1Paint's font
 * top and bottom, and onDraw uses them to put the pair around the circle's centre. The setters
 * store the new value and invalidate so the view redraws. Positions are fixed in dp and do not
 * follow the measured size.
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

public class CircleTextView extends View {
    public Paint circlePaint = new Paint();
    public Paint text1Paint = new Paint();
    public Paint text2Paint = new Paint();
    public Path path = new Path();
    public String text1;
    public String text2;
    /**
     * Default colour, parsed in init for both the circle and text1.
     */
    public String textColor = "#31A426";  // 文本颜色

    /**
     * text1's font top (negative) and bottom (positive), read in onMeasure and used by onDraw to
     * place the baseline.
     */
    public float top;
    public float bottom;

    public CircleTextView(Context context) {
        super(context);
        init();
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        text1 = "-306.1亿";
        text2 = "主力净流";
        circlePaint.setColor(Color.parseColor(textColor));  // 设置文本颜色
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE); // 空心圆
        circlePaint.setStrokeWidth(ScreenUtils.dip2px(getContext(), 2));

        text1Paint.setColor(Color.parseColor(textColor));  // 设置文本颜色
        text1Paint.setAntiAlias(true);
        text1Paint.setStyle(Paint.Style.FILL);
        text1Paint.setTextSize(ScreenUtils.dip2px(getContext(), 14));
        text1Paint.setTextAlign(Paint.Align.CENTER);

        text2Paint.setColor(Color.parseColor("#4D4D4D"));  // 设置文本颜色
        text2Paint.setAntiAlias(true);
        text2Paint.setStyle(Paint.Style.FILL);
        text2Paint.setTextSize(ScreenUtils.dip2px(getContext(), 12));
        text2Paint.setTextAlign(Paint.Align.CENTER);

    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // path is a field, so it is reset first; otherwise each draw would append the circle again.
        path.reset();
        path.addCircle(ScreenUtils.dip2px(getContext(), 37), ScreenUtils.dip2px(getContext(), 37)
                , ScreenUtils.dip2px(getContext(), 35), Path.Direction.CW);
        canvas.drawPath(path, circlePaint);

        // 37dp - (top + bottom) / 2 is the baseline that centres one text1 line on the circle's
        // centre; for example top = -40 and bottom = 10 give a baseline of 37dp + 15.
        int baseline = (int) (ScreenUtils.dip2px(getContext(), 37) - top / 2 - bottom / 2);// 让文本上下垂直居中
        // text1 sits 10dp above that centred baseline and text2 10dp below it, so together they
        // straddle the centre.
        canvas.drawText(text1, ScreenUtils.dip2px(getContext(), 37), baseline-ScreenUtils.dip2px(getContext(), 10), text1Paint);  // 写第一个字符串
        canvas.drawText(text2, ScreenUtils.dip2px(getContext(), 37), baseline+ScreenUtils.dip2px(getContext(), 10), text2Paint);  // 写第二个字符串

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the parent's offered sizes as they are, so under wrap_content the view fills the
        // space it is given.
        setMeasuredDimension(width, height);
        // onDraw depends on these values, so they must be read before the first draw; text1Paint's
        // size is set only in init, so they stay the same afterwards.
        Paint.FontMetrics fontMetrics = text1Paint.getFontMetrics(); // 获取 FontMetrics
        top = fontMetrics.top;
        bottom = fontMetrics.bottom;

    }

    public void setText1(String text) {
        text1 = text;
        invalidate();
    }

    public void setText2(String text) {
        text2 = text;
        invalidate();
    }

    /**
     * A null or empty colour still replaces textColor but leaves the paints unchanged, while a
     * non-empty string parseColor cannot read makes it throw IllegalArgumentException. text2 keeps
     * its grey either way.
     */
    public void setTextColor(String Color) {
        textColor = Color;
        if (textColor != null && !textColor.isEmpty()) {
            circlePaint.setColor(android.graphics.Color.parseColor(textColor));
            text1Paint.setColor(android.graphics.Color.parseColor(textColor));
        }
        invalidate();
    }
}
