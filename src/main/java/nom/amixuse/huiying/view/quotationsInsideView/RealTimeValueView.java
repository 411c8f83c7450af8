/*
 * Draws a valuation gauge. The lower half is a strip of five colored bands, with boundaries d1..d4
 * placed along the width in proportion to d5 and a label under each band. The upper half is a
 * boxed callout pinned to the x position of current, showing a title, current to two decimals and
 * the UnCertainty text. onMeasure stores width and height, which every drawing step scales from,
 * and onDraw runs drawTop then drawBottom. The setters store their value and call invalidate so
 * the next pass uses it, while paint1, path and rect are scratch objects reused by both halves.
 */
package nom.amixuse.huiying.view.quotationsInsideView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.Locale;

import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.MyLog;

/**
 * description：实时价值，自定义view
 */

public class RealTimeValueView extends RelativeLayout {

    /**
     * Taken from the measure spec sizes in onMeasure; every band, box and text position is a
     * fraction of these.
     */
    public int width, height;
    public static String TAG = "RealTimeValueView";

    /**
     * Band boundaries in the same units as current; a value v maps to x = width * v / d5, so d5 is
     * the value that lands on the right edge.
     */
    public float d1, d2, d3, d4, d5;
    //当前值
    public float current;

    //不确定性
    public String UnCertainty = "";

    public RealTimeValueView(Context context) {
        super(context);
        // A RelativeLayout is a ViewGroup, which skips onDraw by default; clearing this flag lets
        // the custom drawing run.
        this.setWillNotDraw(false);
        init();
    }

    public RealTimeValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setWillNotDraw(false);
        init();
    }

    public RealTimeValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setWillNotDraw(false);
        init();
    }

    /*
     *绘制下半部分
     *
     */
    private void drawBottom(Canvas canvas) {
        // The strip starts 12dp below the vertical middle and is a fifth of the height tall; a
        // height of 400px gives an 80px strip, and the space left below it holds the labels.
        float bottomHeightTop = ScreenUtils.dip2px(getContext(), 12.0F) + height / 2.0F;
        float bottomHeight = height / 5.0F;
        float bottomHeightBottom = bottomHeightTop + bottomHeight;


        paint1.setColor(Color.parseColor("#4AA5C2"));
        // Each rectangle spans from one mapped boundary to the next; with width 500, d1 20 and d5
        // 100 the first band covers x 0 to 100, and the last band always runs to the full width.
        canvas.drawRect(0, bottomHeightTop, width * this.d1 / this.d5, bottomHeightBottom, paint1);
        paint1.setColor(Color.parseColor("#5CCCEF"));
        canvas.drawRect(width * this.d1 / this.d5, bottomHeightTop, width * this.d2 / this.d5, bottomHeightBottom, paint1);
        paint1.setColor(Color.parseColor("#B7EEFF"));
        canvas.drawRect(width * this.d2 / this.d5, bottomHeightTop, width * this.d3 / this.d5, bottomHeightBottom, paint1);
        paint1.setColor(Color.parseColor("#FFCC67"));
        canvas.drawRect(width * this.d3 / this.d5, bottomHeightTop, width * this.d4 / this.d5, bottomHeightBottom, paint1);
        paint1.setColor(Color.parseColor("#FC8952"));
        canvas.drawRect(width * this.d4 / this.d5, bottomHeightTop, width, bottomHeightBottom, paint1);

        paint1.setColor(Color.parseColor("#777777"));
        paint1.setTextSize(ScreenUtils.sp2px(getContext(), 13.0F));

        String extremelyCheap = "极低估";
        // This first measurement also sets textY, which sits halfway down the space below the
        // strip plus half the text height, so the labels are vertically centered there.
        paint1.getTextBounds(extremelyCheap, 0, extremelyCheap.length(), rect);
        // 所有档位文字共用第一个文字的高度计算出的基线
        float textY = bottomHeightBottom + (this.height - bottomHeightTop - bottomHeight) / 2.0F + rect.height() / 2.0F;
        // The label x is the band's center minus half the text width; for the 0 to 100 band that
        // is 50 minus half the measured width.
        float extremelyCheapRectCenterX = width * this.d1 / this.d5 / 2.0F - rect.width() / 2.0F;
        canvas.drawText(extremelyCheap, extremelyCheapRectCenterX, textY, paint1);

        String cheap = "低估";
        paint1.getTextBounds(cheap, 0, cheap.length(), rect);
        float cheapRectCenterX = width * (this.d2 - this.d1) / this.d5 / 2.0F + width * this.d1 / this.d5 - rect.width() / 2.0F;
        canvas.drawText(cheap, cheapRectCenterX, textY, paint1);

        String reasonable = "合理";
        paint1.getTextBounds(reasonable, 0, reasonable.length(), rect);
        float reasonableRectCenterX = width * (this.d3 - this.d2) / this.d5 / 2.0F + width * this.d2 / this.d5 - rect.width() / 2.0F;
        canvas.drawText(reasonable, reasonableRectCenterX, textY, paint1);

        String slightlyHigh = "略高估";
        paint1.getTextBounds(slightlyHigh, 0, slightlyHigh.length(), rect);
        float slightlyHighRectCenterX = width * (this.d4 - this.d3) / this.d5 / 2.0F + width * this.d3 / this.d5 - rect.width() / 2.0F;
        canvas.drawText(slightlyHigh, slightlyHighRectCenterX, textY, paint1);

        String high = "高估";
        paint1.getTextBounds(high, 0, high.length(), rect);
        float highRectCenterX = width * (this.d5 - this.d4) / this.d5 / 2.0F + width * this.d4 / this.d5 - rect.width() / 2.0F;
        canvas.drawText(high, highRectCenterX, textY, paint1);

    }

    //绘制上部分
    private void drawTop(Canvas canvas) {

        // The callout is two sevenths of the width wide within the top half, and its pointer tail
        // is a tenth of that half's height; width 700 and height 400 give a 200px box, a 200px
        // region and a 20px tail.
        float topWidth = width * 2 / 7f;
        float topHeight = height / 2f;
        float triangleHeight = topHeight / 10;
        //特别注意 当前值 在 width 中的下标，下面的操作都是为了实现这个值依据当前值在width中动态计算的
        float currentIndex = width * this.current / this.d5;
        MyLog.e(TAG, "topWidth：" + topWidth);
        MyLog.e(TAG, "topHeight：" + topHeight);
        MyLog.e(TAG, "triangleHeight：" + triangleHeight);
        MyLog.e(TAG, "currentIndex：" + currentIndex);

        paint1.setColor(Color.parseColor("#262A35"));
        paint1.setStyle(Paint.Style.FILL);
        paint2.setColor(Color.parseColor("#777777"));
        paint2.setStyle(Paint.Style.STROKE);

        path.reset();
        // Near the left edge (mapped x below the box width) the box opens to the right of the
        // point, otherwise to the left, so it stays inside the view. In both branches the outline
        // edge at currentIndex runs down to topHeight to form the pointer. With current 30, d5 100
        // and width 700, currentIndex is 210, so the else branch draws the box from x 10 to 210.
        if (currentIndex < topWidth) {
            path.moveTo(currentIndex, topHeight);
            path.lineTo(currentIndex, 1);
            path.lineTo(currentIndex + topWidth, 1);
            path.lineTo(currentIndex + topWidth, topHeight - triangleHeight);
            path.lineTo(currentIndex + triangleHeight, topHeight - triangleHeight);
        } else {
            path.moveTo(currentIndex - triangleHeight, topHeight - triangleHeight);
            path.lineTo(currentIndex - topWidth, topHeight - triangleHeight);
            path.lineTo(currentIndex - topWidth, 1);
            path.lineTo(currentIndex, 1);
            path.lineTo(currentIndex, topHeight);
            // Moving currentIndex to the box's left edge means the text is always drawn from that
            // edge plus 10dp, whichever way the box opened.
            currentIndex = currentIndex - topWidth;
        }
        path.close();


        // The path is filled with the dark color first, then stroked in grey with paint2 to
        // outline it.
        canvas.drawPath(path, paint1);
        canvas.drawPath(path, paint2);

        paint1.setColor(Color.parseColor("#B1B0B0"));
        paint1.setTextSize(ScreenUtils.sp2px(getContext(), 14.0F));
        String text1 = "合理价值";
        paint1.getTextBounds(text1, 0, text1.length(), rect);
        // Each text line sits below the previous one by a multiple of its own measured height, so
        // the stack spacing follows the text sizes.
        float y1 = 1.2f * rect.height() + ScreenUtils.dip2px(getContext(), 6.0F);
        canvas.drawText(text1, currentIndex + ScreenUtils.dip2px(getContext(), 10.0F), y1, paint1);


        paint1.setColor(Color.parseColor("#B7EEFF"));
        paint1.setTextSize(ScreenUtils.sp2px(getContext(), 15.0F));
        String text2 = String.format(Locale.getDefault(), "%.2f", current);
        paint1.getTextBounds(text2, 0, text2.length(), rect);
        float y2 = y1 + 1.5f * rect.height();
        canvas.drawText(text2, currentIndex + ScreenUtils.dip2px(getContext(), 10.0F), y2, paint1);


        paint1.setColor(Color.parseColor("#777777"));
        paint1.setTextSize(ScreenUtils.sp2px(getContext(), 11.0F));
        String text3 = "不确定性：" + this.UnCertainty;
        paint1.getTextBounds(text3, 0, text3.length(), rect);
        float y3 = y2 + 1.5f * rect.height();
        canvas.drawText(text3, currentIndex + ScreenUtils.dip2px(getContext(), 10.0F), y3, paint1);

    }

    private void init() {
        paint1.setAntiAlias(true);
        paint2.setAntiAlias(true);
    }

    public Paint paint1 = new Paint();
    public Paint paint2 = new Paint();
    public Path path = new Path();
    public Rect rect = new Rect();

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTop(canvas);
        drawBottom(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /*
    * 设置各档位的临界值，d5 为总范围
    */

    public void setBase(float b1, float b2, float b3, float b4, float b5) {
        this.d1 = b1;
        this.d2 = b2;
        this.d3 = b3;
        this.d4 = b4;
        this.d5 = b5;
        invalidate();
    }

    public void setCurrent(float current) {
        this.current = current;
        invalidate();
    }

    public void setUnCertainty(String unCertainty) {
        this.UnCertainty = unCertainty;
        invalidate();
    }
}
