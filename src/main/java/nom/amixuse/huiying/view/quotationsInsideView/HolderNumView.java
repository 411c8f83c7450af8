/*
 * Draws a combined bar-and-line chart. It has a header row of labels and an orange marker, five
 * horizontal grid lines, and a y-axis labelled in four equal steps. Each HolderData entry gets a
 * blue bar for holder and an orange dot for price, with lines joining the dots, the price written
 * above, and the date under odd-indexed items. Both series share one axis whose maximum is rounded
 * up from the largest holder or price value. onMeasure stores width and height, and every chart
 * position is a fraction of them. It extends RelativeLayout so it can host blueView, whose margins
 * drawTop resets on each draw.
 */
package nom.amixuse.huiying.view.quotationsInsideView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;
import java.util.Locale;

import nom.amixuse.huiying.utils.ScreenUtils;

import nom.amixuse.huiying.R;

public class HolderNumView extends RelativeLayout {
    public int height;
    public int width;
    /**
     * One paint is shared by every step, so each step sets its own colour and size; settings such
     * as the 1dp stroke from drawData carry into the next draw.
     */
    public Paint paint = new Paint();
    public List<HolderData> holderData;
    public Rect rect1 = new Rect();
    public Rect rect2 = new Rect();
    public Rect rectH = new Rect();
    public View blueView;
    public RelativeLayout.LayoutParams params;

    public HolderNumView(Context context) {
        super(context);
        // ViewGroups skip onDraw by default; without this the chart would never be drawn.
        setWillNotDraw(false);
        init(context);
    }

    public HolderNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        init(context);
    }

    public HolderNumView(Context context, AttributeSet attrs, int difStyle) {
        super(context, attrs, difStyle);
        setWillNotDraw(false);
        init(context);
    }

    private void init(Context context) {
        paint.setAntiAlias(true);
        blueView = new View(context);
        blueView.setBackgroundResource(R.drawable.blue_radius_2dp);
        // blueView is 30 by 18dp; its position is set later, in drawTop.
        params = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(context, 30), ScreenUtils.dip2px(context, 18));
        blueView.setLayoutParams(params);
        addView(blueView);
    }
    private void drawTop(Canvas canvas) {
        paint.setColor(Color.parseColor("#CCCCCC"));
        paint.setTextSize(ScreenUtils.sp2px(getContext(), 13));
        // rect1 receives the first label's width, which places the orange marker and the second
        // label right after it.
        paint.getTextBounds("股东人数(万户)", 0, 8, rect1);
        canvas.drawText("股东人数(万户)", ScreenUtils.dip2px(getContext(), 55), ScreenUtils.dip2px(getContext(), 7) + rect1.height() / 2f, paint);
        paint.setColor(Color.parseColor("#FC8952"));
        // The orange bar is 32dp wide and 2dp tall, centred at 10dp, with the circle at its
        // midpoint (offset 36dp); a white disc of radius 7 over the orange radius 9 leaves a 2dp
        // ring.
        canvas.drawRect(ScreenUtils.dip2px(getContext(), 55) + rect1.width() + ScreenUtils.dip2px(getContext(), 20), ScreenUtils.dip2px(getContext(), 9), ScreenUtils.dip2px(getContext(), 55) + rect1.width() + ScreenUtils.dip2px(getContext(), 52), ScreenUtils.dip2px(getContext(), 11), paint);
        canvas.drawCircle(ScreenUtils.dip2px(getContext(), 55) + rect1.width() + ScreenUtils.dip2px(getContext(), 36), ScreenUtils.dip2px(getContext(), 10), ScreenUtils.dip2px(getContext(), 9), paint);
        paint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawCircle(ScreenUtils.dip2px(getContext(), 55) + rect1.width() + ScreenUtils.dip2px(getContext(), 36), ScreenUtils.dip2px(getContext(), 10), ScreenUtils.dip2px(getContext(), 7), paint);
        paint.setColor(Color.parseColor("#CCCCCC"));
        paint.getTextBounds("股价(元)", 0, 5, rect2);
        canvas.drawText("股价(元)", ScreenUtils.dip2px(getContext(), 55) + rect1.width() + ScreenUtils.dip2px(getContext(), 52) + ScreenUtils.dip2px(getContext(), 10), ScreenUtils.dip2px(getContext(), 7) + rect2.height() / 2f, paint);

        // Puts blueView 15dp from the left, with a top margin of half of (ascent + label height);
        // ascent is negative and comes from the 13sp text size still set on the paint.
        params.setMargins(ScreenUtils.dip2px(getContext(),15),((int)paint.getFontMetrics().ascent+rect1.height())/2,0,0);
        blueView.setLayoutParams(params);
        blueView.requestLayout();


    }
    private void drawData(Canvas canvas) {
        // The plot starts at 20% of height, and the grid lines lie at offset + 15% of height × i
        // for i = 0 to 4, so the plot is 60% of the height tall and its zero line sits at 80%.
        float offset = 0.2f * height;

        paint.setColor(Color.parseColor("#222733"));
        for (int i = 0; i < 4; i++) {
            canvas.drawLine(0.08f * width, offset + 0.15f * height * i, width, offset + 0.15f * height * i, paint);
        }

        // The bottom grid line is the zero line and is drawn in a lighter colour than the other
        // four.
        paint.setColor(Color.parseColor("#474E61"));
        canvas.drawLine(0.08f * width, offset + 0.15f * height * 4, width, offset + 0.15f * height * 4, paint);

        // Without data only the grid is drawn, with no axis labels.
        if (holderData == null || holderData.size() == 0) return;
        // tempMax starts at 0, so negative values never raise it.
        float tempMax = 0;
        for (int i = 0; i < holderData.size(); i++) {
            if (holderData.get(i).getHolder() > tempMax) tempMax = holderData.get(i).getHolder();
            if (holderData.get(i).getPrice() > tempMax) tempMax = holderData.get(i).getPrice();
        }

        // 纵轴最大值取能被 4 整除的刻度
        int temp = (int) Math.ceil(tempMax * 10);
        while (temp == 0 || temp % 4 != 0) temp++;
        // For example, tempMax 3.27 gives ceil(32.7) = 33, which rises to 36, so axisMax is 3.6
        // and the labels are 0.9, 1.8, 2.7 and 3.6. Each step is then a whole tenth that "%.1f"
        // shows exactly. An all-zero tempMax gives 4, so axisMax is 0.4, and the divisions by
        // axisMax below never hit zero.
        float axisMax = temp / 10f;
        float axisLine1 = axisMax / 4;
        float axisLine2 = axisMax / 2;
        float axisLine3 = axisMax * 3 / 4;
        float axisLine4 = axisMax;
        // Uses the default locale, so the decimal separator follows the device, for example 0,9.
        String line_text1 = String.format(Locale.getDefault(), "%.1f", axisLine1);
        String line_text2 = String.format(Locale.getDefault(), "%.1f", axisLine2);
        String line_text3 = String.format(Locale.getDefault(), "%.1f", axisLine3);
        String line_text4 = String.format(Locale.getDefault(), "%.1f", axisLine4);

        paint.setColor(Color.parseColor("#777777"));
        paint.setTextSize(ScreenUtils.sp2px(getContext(), 11));
        paint.getTextBounds("0", 0, 1, rectH);
        // Labels end at 6% of the width and are centred vertically on their grid lines: "0" on the
        // zero line, line_text4 on the top line.
        canvas.drawText("0", 0.06f * width - rectH.width(), 0.15f * height * 4 + offset + rectH.height() / 2f, paint);
        paint.getTextBounds(line_text1, 0, line_text1.length(), rectH);
        canvas.drawText(line_text1, 0.06f * width - rectH.width(), 0.15f * height * 3 + offset + rectH.height() / 2f, paint);
        paint.getTextBounds(line_text2, 0, line_text2.length(), rectH);
        canvas.drawText(line_text2, 0.06f * width - rectH.width(), 0.15f * height * 2 + offset + rectH.height() / 2f, paint);
        paint.getTextBounds(line_text3, 0, line_text3.length(), rectH);
        canvas.drawText(line_text3, 0.06f * width - rectH.width(), 0.15f * height * 1 + offset + rectH.height() / 2f, paint);
        paint.getTextBounds(line_text4, 0, line_text4.length(), rectH);
        canvas.drawText(line_text4, 0.06f * width - rectH.width(), rectH.height() / 2f + offset, paint);

        // maxHeight is the distance from the top line to the zero line; a value v is drawn at y =
        // offset + (1 - v / axisMax) × maxHeight.
        float maxHeight = (float) (height * 0.15 * 4);
        float start = (float) (width * 0.08);
        // The plot width (92%) is split into two slots per item. For example, width 1000 with 4
        // items gives start 80 and barWidth 115; item 0's bar then spans 137.5 to 252.5, centred
        // at 195 = start + barWidth, where its price point also sits.
        float barWidth = (float) (width * 0.92) / (holderData.size() * 2);
        paint.setColor(Color.parseColor("#4AA5C2"));
        for (int i = 0; i < holderData.size(); i++) {
            canvas.drawRect(start + barWidth / 2 + i * barWidth * 2, offset + (1 - holderData.get(i).getHolder() / axisMax) * maxHeight,
                    start + barWidth + barWidth / 2 + i * barWidth * 2, offset + maxHeight, paint);
        }

        paint.setColor(Color.parseColor("#FC8952"));
        paint.setStrokeWidth(ScreenUtils.dip2px(getContext(), 1));
        // Each segment to the next point is drawn before the point itself, so the dots cover the
        // line ends; a white radius-2 disc over the orange radius-3 disc leaves a ring.
        for (int i = 0; i < holderData.size(); i++) {
            if (i != holderData.size() - 1) {
                paint.setColor(Color.parseColor("#FC8952"));
                canvas.drawLine(start + barWidth + i * barWidth * 2, offset + (1 - holderData.get(i).getPrice() / axisMax) * maxHeight,
                        start + barWidth + (i + 1) * barWidth * 2, offset + (1 - holderData.get(i + 1).getPrice() / axisMax) * maxHeight, paint);
            }
            paint.setColor(Color.parseColor("#FC8952"));
            canvas.drawCircle(start + barWidth + i * barWidth * 2, offset + (1 - holderData.get(i).getPrice() / axisMax) * maxHeight, ScreenUtils.dip2px(getContext(), 3), paint);
            paint.setColor(Color.parseColor("#FFFFFF"));
            canvas.drawCircle(start + barWidth + i * barWidth * 2, offset + (1 - holderData.get(i).getPrice() / axisMax) * maxHeight, ScreenUtils.dip2px(getContext(), 2), paint);

            paint.setColor(Color.parseColor("#FC8952"));
            // The price text is centred on its point and lifted above the higher of price and
            // holder, so it clears the top of the bar.
            paint.getTextBounds(String.valueOf(holderData.get(i).getPrice()), 0, String.valueOf(holderData.get(i).getPrice()).length(), rectH);
            canvas.drawText(String.valueOf(holderData.get(i).getPrice()), start + barWidth + i * barWidth * 2 - rectH.width() / 2f,
                    offset - rectH.height() / 2f + (1 - Math.max(holderData.get(i).getPrice(), holderData.get(i).getHolder()) / axisMax) * maxHeight, paint);

            // Dates show only for odd indices, in two rows: characters 0 to 3, then everything
            // from character 5 on. A date shorter than five characters makes substring throw
            // StringIndexOutOfBoundsException.
            if (i % 2 != 0 && holderData.get(i).getDate() != null) {
                paint.setColor(Color.parseColor("#777777"));
                paint.getTextBounds(holderData.get(i).getDate().substring(0, 4), 0, holderData.get(i).getDate().substring(0, 4).length(), rectH);
                canvas.drawText(holderData.get(i).getDate().substring(0, 4), start + barWidth + i * barWidth * 2 - rectH.width() / 2f, offset + maxHeight + rectH.height(), paint);
                paint.getTextBounds(holderData.get(i).getDate().substring(5), 0, holderData.get(i).getDate().substring(5).length(), rectH);
                canvas.drawText(holderData.get(i).getDate().substring(5), start + barWidth + i * barWidth * 2 - rectH.width() / 2f, offset + maxHeight + rectH.height() * 2, paint);
            }
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawTop runs first and sets the 13sp size it needs; drawData switches to 11sp only for
        // its own labels.
        drawTop(canvas);
        drawData(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * The list is kept by reference, not copied, so later changes to it show up on the next
     * redraw.
     */
    public void setHolderData(List<HolderData> holderData) {
        this.holderData = holderData;
        invalidate();
    }

    public static class HolderData {
        public float holder;
        public float price;
        public String date;

        public String getDate() {
            return date;
        }

        public float getHolder() {
            return holder;
        }

        public float getPrice() {
            return price;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setHolder(float holder) {
            this.holder = holder;
        }

        public void setPrice(float price) {
            this.price = price;
        }
    }
}
