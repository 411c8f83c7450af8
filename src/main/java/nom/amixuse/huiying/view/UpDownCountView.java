/*
 * Draws an up/down statistics panel from eleven counts. It shows a bar for each count with its
 * value above, a baseline with tick labels in the gaps between bars, a three-segment slanted strip
 * whose widths follow the summed up, flat and down counts, and the up and down totals at the
 * bottom. onMeasure stores the view size, and setData swaps in the counts and invalidates. onDraw
 * derives every coordinate from the size, then calls the four draw methods in a fixed order. All
 * draw methods share one Paint and the public layout fields, so each sets its own text size and
 * colour first.
 */
package nom.amixuse.huiying.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 涨跌统计控件，自定义
 *
 */
public class UpDownCountView extends View {

    // 涨跌数用于柱状显示
    public int[] data = new int[11];
    /**
     * Per-column pixel geometry, rebuilt on every onDraw and index-matched with data.
     */
    public float[] itemHeight = new float[11];
    public float[] itemLeft = new float[11];
    /**
     * X of the midpoint of the gap to the right of column i; only the first ten are used, as tick
     * positions.
     */
    public float[] itemMiddle = new float[11];
    // 底部折线文本
    public String[] bottomText = new String[]{"-8", "-6", "-4", "-2", "0", "0", "2", "4", "6", "8"};
    /**
     * One colour string per column, index-matched with data and parsed on every draw.
     */
    public String[] columnColors = new String[]{"#F9D3D3", "#FBBCBC", "#F69898", "#F57272", "#E93030", "#B3B3B3", "#31A438", "#40CD40", "#74E274", "#A0F2A0", "#C0F7C0"};
    // 上涨、平盘、下跌家数
    public int leftData;
    public int centerData;
    public int rightData;

    /**
     * Shared by all draw methods, so settings such as text size carry over from one method to the
     * next and from one frame to the next.
     */
    public Paint paint = new Paint();
    // 指示折线的长度
    public int bottomVLineHeight = 0;
    // 柱状的高度
    public float columnMaxHeight;
    // 柱状的宽度
    public float columnWidth;
    // 中间间隔的宽度
    public float gapWidth;
    // 所有柱状中的最大值
    public int columnMax;
    // 中间的文字（数值／底部文字）高度
    public float textHeight;
    // 柱状底部所到达的高度
    public float columnBottom;
    // 折线Y轴位置
    public float centerTextY;
    // 上面条形图的起点Y坐标
    public float stripTop;
    // 上面条形图的终点Y坐标
    public float stripBottom;
    // 最底部文字Y坐标
    public float bottomTextY;
    // 控件的宽度和高度
    public int mWidth;
    public int mHeight;

    public Paint.FontMetrics fm;

    public UpDownCountView(Context context) {
        super(context);
    }

    public UpDownCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UpDownCountView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Converts dp to px rounding half away from zero: with density 2.75, 5 becomes (int)(13.75 +
     * 0.5) = 14, and -5 becomes -14.
     */
    private int dip2px(int i) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (i * density + ((i >= 0) ? 1 : -1) * 0.5f);
    }

    // 用于涨停、平、跌停等文字数据
    public String tData;
    // 每段数据文本的宽度
    public float textWidth;

    /**
     * The down text is measured so its right edge meets the view edge; both baselines sit
     * textHeight above the bottom.
     */
    public void drawBottomText(Canvas canvas) {
        paint.setTextSize(dip2px(13));
        paint.setColor(Color.parseColor("#E93030"));
        tData = "涨" + leftData + "家";
        canvas.drawText(tData, 0, mHeight - textHeight, paint);

        paint.setColor(Color.parseColor("#31A438"));
        tData = "跌" + rightData + "家";
        textWidth = paint.measureText(tData);
        canvas.drawText(tData, mWidth - textWidth, mHeight - textHeight, paint);
    }

    public void drawCenterText(Canvas canvas) {
        paint.setTextSize(dip2px(10));
        paint.setColor(Color.parseColor("#999999"));
        // 画一条暂时性辅助线 可有可无
        canvas.drawLine(0, columnBottom, mWidth, columnBottom, paint);

        // Ten ticks and labels, one per gap between the eleven columns; bottomText has ten
        // entries, so the loop stops before the last itemMiddle.
        for (int i = 0; i < itemMiddle.length - 1; i++) {
            // 画折线
            canvas.drawLine(itemMiddle[i], columnBottom, itemMiddle[i], columnBottom + bottomVLineHeight, paint);
            // 画折线下面的文字
            tData = bottomText[i];
            textWidth = paint.measureText(tData);
            canvas.drawText(tData, itemMiddle[i] - textWidth / 2, centerTextY, paint);
        }

        tData = "平";
        textWidth = paint.measureText(tData);
        // Centered under column 5, the flat column, rather than at a gap.
        canvas.drawText(tData, itemLeft[5] + columnWidth / 2 - textWidth / 2,
                centerTextY, paint);

        paint.setColor(Color.parseColor("#E93030"));
        tData = "涨停";
        textWidth = paint.measureText(tData);
        canvas.drawText(tData, 0, centerTextY, paint);

        paint.setColor(Color.parseColor("#31A438"));
        tData = "跌停";
        textWidth = paint.measureText(tData);
        canvas.drawText(tData, mWidth - textWidth, centerTextY,
                paint);
    }

    public void drawColumnAndText(Canvas canvas) {
        // 初始化
        fm = paint.getFontMetrics();
        // Measured before the text size is set below, so it reflects the size the paint holds on
        // entry (the 13dp left by drawBottomText on later frames).
        textHeight = fm.descent - fm.ascent;
        // 设置画笔
        paint.setTextSize(dip2px(10));

        for (int i = 0; i < itemLeft.length; i++) {
            paint.setColor(Color.parseColor(columnColors[i]));

            // Bars grow upward from columnBottom by itemHeight; the value label is centered on the
            // column and sits half a text height above the bar top.
            canvas.drawRect(itemLeft[i], columnBottom - itemHeight[i],
                    itemLeft[i] + columnWidth, columnBottom, paint);

            // item上面的涨跌数文字数值
            tData = String.valueOf(data[i]);
            textWidth = paint.measureText(tData);
            canvas.drawText(tData, itemLeft[i] + columnWidth / 2 - textWidth
                            / 2, columnBottom - itemHeight[i] - textHeight / 2,
                    paint);
        }
    }

    public void drawStrip(Canvas canvas) {
        int sum = leftData + centerData + rightData;
        // Stops when the counts sum to zero or less, which also keeps the divisions by sum below
        // from dividing by zero.
        if (sum <= 0) {
            return;
        }

        // Horizontal slant of each segment boundary, one thirty-eighth of the view height.
        float xielv = mHeight * 1.0f / 38;

        // 绘制左边
        paint.setColor(Color.parseColor("#E93030"));
        paint.setStyle(Paint.Style.FILL);
        Path path1 = new Path();
        path1.moveTo(0, stripTop);
        // mWidth * leftData / sum is integer division, truncated before use: with mWidth 1000 and
        // counts 1, 0, 2 the boundary lands at 333.
        path1.lineTo(mWidth * leftData / sum, stripTop);
        path1.lineTo(mWidth * leftData / sum - xielv, stripBottom);
        path1.lineTo(0, stripBottom);
        path1.close();
        canvas.drawPath(path1, paint);

        // 绘制中间
        Path path2 = new Path();
        paint.setColor(Color.parseColor("#B3B3B3"));
        // Each segment starts one more xielv to the right at its top than the one before, so all
        // boundaries share one slant: with mWidth 1000, counts 300/100/600 and xielv 5, the middle
        // runs 305 to 405 on top and 300 to 400 below.
        path2.moveTo(mWidth * leftData / sum + xielv, stripTop);
        path2.lineTo(mWidth * (leftData + centerData) / sum + xielv,
                stripTop);
        path2.lineTo(mWidth * (leftData + centerData) / sum, stripBottom);
        path2.lineTo(mWidth * leftData / sum, stripBottom);
        path2.close();
        canvas.drawPath(path2, paint);

        // 绘制右边
        Path path3 = new Path();
        paint.setColor(Color.parseColor("#31A438"));
        path3.moveTo(mWidth * (leftData + centerData) / sum + 2 * xielv,
                stripTop);
        path3.lineTo(mWidth, stripTop);
        path3.lineTo(mWidth, stripBottom);
        path3.lineTo(mWidth * (leftData + centerData) / sum + xielv, stripBottom);
        path3.close();
        canvas.drawPath(path3, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 按照屏幕比例初始化坐标系统
        bottomVLineHeight = dip2px(5);
        // 柱状宽度
        columnWidth = 1.0f * (mWidth - dip2px(10)) / 17;
        // 间距宽度
        gapWidth = 1.0f * 3 * (mWidth - dip2px(10)) / 85;
        // 柱状的最大高度
        columnMaxHeight = 1.0f * 10 * mHeight / 19;
        //柱底部所到达的高度
        columnBottom = 0.6f * mHeight + dip2px(20);
        //折线Y轴位置
        centerTextY = columnBottom + dip2px(15);
        // textHeight here is what drawColumnAndText set on the previous frame, or 0 on the first,
        // because that method runs later in this onDraw.
        stripTop = centerTextY + textHeight + dip2px(10);
        stripBottom = stripTop + dip2px(5);
        bottomTextY = stripBottom + dip2px(15);

        // 统计上涨、平盘、下跌家数
        leftData = data[0] + data[1] + data[2] + data[3] + data[4];
        centerData = data[5];
        rightData = data[6] + data[7] + data[8] + data[9] + data[10];
        // Reset on each draw so a lower maximum after setData takes effect.
        columnMax = 0;

        // 求出柱状的最大值
        for (int i = 0; i < data.length; i++) {
            if (columnMax < data[i]) {
                columnMax = data[i];
            }
        }

        // 按比例求出每个柱状的高度
        for (int i = 0; i < data.length; i++) {
            // Scales each bar against the largest count: with columnMax 200, a count of 50 gets a
            // quarter of columnMaxHeight; when no count is positive every bar stays 0.
            itemHeight[i] = columnMax > 0 ? columnMaxHeight * data[i] / columnMax : 0;
        }

        // 计算各个item左边和中间的横坐标
        for (int i = 0; i < data.length; i++) {
            itemLeft[i] = (columnWidth + gapWidth) * i + dip2px(5);
            itemMiddle[i] = itemLeft[i] + columnWidth + gapWidth / 2;
        }

        // 开启抗锯齿
        paint.setAntiAlias(true);
        // 该方法用于画柱状图上面的数字和中间的柱状图
        drawColumnAndText(canvas);
        // 方法用于绘制中间的文字和底下的折线
        drawCenterText(canvas);
        // 方法用于上面条形图
        drawStrip(canvas);
        //方法用于画底部的文字
        drawBottomText(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the spec sizes whatever the mode, so under wrap_content the view fills the size
        // the parent offers.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * 设置涨跌统计数据
     *
     * @param data
     */
    public void setData(int[] data) {
        // Keeps the caller's array itself, so later changes to it show on the next redraw, where
        // onDraw recomputes totals and geometry.
        this.data = data;
        invalidate();
    }
}
