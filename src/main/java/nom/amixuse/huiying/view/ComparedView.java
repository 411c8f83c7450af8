/*
 * Draws three line series over a shared five-line grid, with fixed time labels along the bottom
 * and two signed percentage readouts below. The series arrive as numeric strings in a
 * StrongAndWeakCompareLineChartData, and setting it triggers a redraw. onDraw scales the y axis
 * from the first series alone and stores the rounded maximum in maxNum, then runs drawGrid,
 * drawColumn and drawBottom. drawGrid sets textHeight and gridItemWidth, which drawColumn reads,
 * so the grid is drawn first.
 */
package nom.amixuse.huiying.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;


import nom.amixuse.huiying.model.quotations2.StrongAndWeakCompareLineChartData;
import nom.amixuse.huiying.utils.PriceFormatter;

public class ComparedView extends View {
    /**
     * View size from onMeasure; mWidth is also the right end of the grid lines.
     */
    public int mWidth;
    public int mHeight;
    public Paint paint = new Paint();
    public float gridLeft;//区域左边
    public float gridBottom;//区域底部
    public float textHeight;
    /**
     * Horizontal distance between neighbouring points. drawGrid derives it from the size of the
     * first series, and all three series use it.
     */
    public float gridItemWidth;
    public int maxNum;
    /**
     * Scratch string reused for the y labels and the first caption.
     */
    public String tData;
    public StrongAndWeakCompareLineChartData strongAndWeakCompareLineChartData = new StrongAndWeakCompareLineChartData();

    public ComparedView(Context context) {
        super(context);
    }

    public ComparedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComparedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param dp DPI
     */
    private int dip2px(int dp) {
        // Converts dp to pixels, rounding half away from zero: 13 dp at density 1.5 gives 19.5 +
        // 0.5 = 20.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density +
                (dp >= 0 ? 0.5F : -0.5F));
    }

    /**
     * @param canvas 绘制底部的涨停股增幅和封板成功率及其数值
     */
    public void drawBottom(Canvas canvas) {
        // Remeasures textHeight at 13 dp. Both captions share a baseline 5.5 text heights below
        // gridBottom, and the second starts 9.5 text heights right of gridLeft. Each value is
        // drawn 1.1 caption widths past the start of its caption.
        paint.setTextSize(dip2px(13));
        paint.setColor(Color.parseColor("#FBA700"));
        Rect rect = new Rect();
        paint.getTextBounds("0", 0, 1, rect);
        textHeight = rect.height();
        paint.setColor(Color.parseColor("#4D4D4D"));
        tData = "涨停股增幅";
        float textWidth = paint.measureText("涨停股增幅");
        canvas.drawText(tData, 0, gridBottom + textHeight * 11 / 2, paint);//，字体深灰
        canvas.drawText("封板成功率", gridLeft + textHeight * 19 / 2, gridBottom + textHeight * 11 / 2, paint);//，字体深灰
        // The value's colour follows its sign: green below zero, red above zero, and the captions'
        // dark grey at exactly zero.
        if (strongAndWeakCompareLineChartData.getUpStop() < 0.00) {
            paint.setColor(Color.parseColor("#31A438"));
        } else if (strongAndWeakCompareLineChartData.getUpStop() > 0.00) {
            paint.setColor(Color.parseColor("#E93030"));
        } else {
            paint.setColor(Color.parseColor("#4D4D4D"));
        }
        String upStopText = PriceFormatter.formatPrice(strongAndWeakCompareLineChartData.getUpStop()) + "%";
        canvas.drawText(upStopText, textWidth * 11 / 10, gridBottom + textHeight * 11 / 2, paint);
        if (strongAndWeakCompareLineChartData.getCloseDishSuccess() < 0.00) {
            paint.setColor(Color.parseColor("#31A438"));
        } else if (strongAndWeakCompareLineChartData.getCloseDishSuccess() > 0.00) {
            paint.setColor(Color.parseColor("#E93030"));
        } else {
            paint.setColor(Color.parseColor("#4D4D4D"));
        }
        String closeSuccessText = PriceFormatter.formatPrice(strongAndWeakCompareLineChartData.getCloseDishSuccess()) + "%";
        canvas.drawText(closeSuccessText, gridLeft + textHeight * 19 / 2 + textWidth * 11 / 10, gridBottom + textHeight * 11 / 2, paint);
    }

    /**
     * @param canvas 绘制涨停、爆板、跌停三条折线
     */
    public void drawColumn(Canvas canvas) {
        // Uses its own Paint in stroke style so the paths are drawn as lines rather than filled
        // shapes, and the shared paint keeps its settings.
        Paint paint = new Paint();
        //设置为描边样式，用于绘制折线
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#E93030"));//第一条线为红色
        paint.setStrokeWidth(2);
        Path path = new Path();
        for (int i = 0; i < strongAndWeakCompareLineChartData.getDataUpStops().size(); i++) {
            // The height is the value's share of maxNum over the span from gridBottom up to the
            // top grid line at half a text height. The first point starts the path at gridLeft and
            // each later point extends it by one gridItemWidth. Values are parsed as floats here,
            // so decimals are accepted.
            float max = (gridBottom - (textHeight / 2)) * Float.parseFloat(strongAndWeakCompareLineChartData.getDataUpStops().get(i)) / maxNum;//当前数据按最大值换算出的高度
            float y = gridBottom - max;
            if (i == 0) {
                path.moveTo(gridLeft, y);
            } else {
                path.lineTo(gridLeft + gridItemWidth * i, y);
            }
        }
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor("#FC8952"));//第二条线为橙色
        Path path1 = new Path();
        // Scaled and spaced exactly like the first series, so points with the same index line up
        // vertically.
        for (int i = 0; i < strongAndWeakCompareLineChartData.getDataBoomBoards().size(); i++) {
            float max = (gridBottom - (textHeight / 2)) * Float.parseFloat(strongAndWeakCompareLineChartData.getDataBoomBoards().get(i)) / maxNum;
            float y = gridBottom - max;
            if (i == 0) {
                path1.moveTo(gridLeft, y);
            } else {
                path1.lineTo(gridLeft + gridItemWidth * i, y);
            }
        }
        canvas.drawPath(path1, paint);

        paint.setColor(Color.parseColor("#31A438"));//第三条线为绿色
        Path path2 = new Path();
        for (int i = 0; i < strongAndWeakCompareLineChartData.getDataDownStops().size(); i++) {
            float max = (gridBottom - (textHeight / 2)) * Float.parseFloat(strongAndWeakCompareLineChartData.getDataDownStops().get(i)) / maxNum;
            float y = gridBottom - max;
            if (i == 0) {
                path2.moveTo(gridLeft, y);
            } else {
                path2.lineTo(gridLeft + gridItemWidth * i, y);
            }
        }
        canvas.drawPath(path2, paint);
    }

    /**
     * Draws the left axis, five evenly spaced horizontal lines, the y labels and the time labels,
     * and sets textHeight and gridItemWidth for the later steps.
     */
    public void drawGrid(Canvas canvas) {

        paint.setColor(Color.parseColor("#EBEBEB"));
        paint.setTextSize(dip2px(14));
        paint.setStrokeWidth(3);
        paint.setAntiAlias(true); // 抗锯齿
        Rect rect = new Rect();
        // 计算文字高度
        paint.getTextBounds("0", 0, 1, rect);
        textHeight = rect.height();
        // Four equal gaps lie between the top line at textHeight / 2 and gridBottom: with
        // gridBottom 400 and textHeight 20, each gap is 97.5.
        float height = (gridBottom - textHeight / 2) / 4;

        // 先画竖着的左边
        canvas.drawLine(gridLeft,0, gridLeft, gridBottom, paint);

        // 画第一行线
        canvas.drawLine(gridLeft, textHeight / 2, mWidth, textHeight / 2, paint);
        // 画第二行线，上一行Y值 + 每格高度
        canvas.drawLine(gridLeft, textHeight / 2 + height, mWidth, textHeight / 2 + height, paint);

        // 画第三行线
        canvas.drawLine(gridLeft, textHeight / 2 + height * 2, mWidth, textHeight / 2 + height * 2, paint);
        // 画第四行线
        canvas.drawLine(gridLeft, textHeight / 2 + height * 3, mWidth, textHeight / 2 + height * 3, paint);
        // 画第五行线
        canvas.drawLine(gridLeft, textHeight / 2 + height * 4, mWidth, textHeight / 2 + height * 4, paint);

        //绘制坐标点数字
        paint.setColor(Color.parseColor("#999999"));


        //绘制Y轴坐标点的值
        tData = String.valueOf(maxNum);
        // Each label is right-aligned to the width of the maxNum label, with its baseline half a
        // text height below its line so the digits sit centred on it; maxNum 60 gives 60, 45, 30,
        // 15, 0.
        float textWidth1 = paint.measureText(tData);
        canvas.drawText(tData, 0, textHeight, paint);

        tData = String.valueOf((maxNum * 3 / 4));
        float textWidth2 = paint.measureText(tData);
        canvas.drawText(tData, 0 + textWidth1 - textWidth2, textHeight + height, paint);

        tData = String.valueOf((maxNum / 2));
        float textWidth3 = paint.measureText(tData);
        canvas.drawText(tData, 0 + textWidth1 - textWidth3, textHeight + height * 2, paint);

        tData = String.valueOf((maxNum / 4));
        float textWidth4 = paint.measureText(tData);
        canvas.drawText(tData, 0 + textWidth1 - textWidth4, textHeight + height * 3, paint);

        tData = String.valueOf(0);
        float textWidth5 = paint.measureText(tData);
        canvas.drawText(tData, 0 + textWidth1 - textWidth5, textHeight + height * 4, paint);

        // Time labels are centred on their x by shifting them left by half the width of a
        // five-character pattern.
        float textWidth6 = paint.measureText("00:00");
        gridItemWidth = (mWidth - gridLeft - textWidth6 / 2) / strongAndWeakCompareLineChartData.getDataUpStops().size();//相邻数据点之间的水平间距
        // The five labels sit at the start, the quarter points and the end of the span. The last
        // lands at gridLeft - w/2 + (mWidth - gridLeft - w/2) = mWidth - w, so it ends exactly at
        // the right edge.
        canvas.drawText("09:30", gridLeft - textWidth6 / 2, gridBottom + textHeight * 2, paint);
        canvas.drawText("10:30", gridLeft - textWidth6 / 2 + gridItemWidth * strongAndWeakCompareLineChartData.getDataUpStops().size() / 4, gridBottom + textHeight * 2, paint);
        canvas.drawText("11:30", gridLeft - textWidth6 / 2 + gridItemWidth * strongAndWeakCompareLineChartData.getDataUpStops().size() / 2, gridBottom + textHeight * 2, paint);
        canvas.drawText("14:00", gridLeft - textWidth6 / 2 + gridItemWidth * strongAndWeakCompareLineChartData.getDataUpStops().size() * 3 / 4, gridBottom + textHeight * 2, paint);
        canvas.drawText("15:00", gridLeft - textWidth6 / 2 + gridItemWidth * strongAndWeakCompareLineChartData.getDataUpStops().size(), gridBottom + textHeight * 2, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Rounds the largest value of the first series up to the next even multiple of ten, one
        // full step past it when already even. A maximum of 58 has 5 tens, which is odd, giving
        // 60; 80 has 8, which is even, giving 100. The other two series do not affect the scale.
        super.onDraw(canvas);
        //区域左侧距离
        gridLeft = mWidth / 11;
        //区域底部距离
        gridBottom = mHeight * 2 / 3;
        //数据的最大值
        maxNum = 0;
        // A null first series ends the draw before the grid is drawn.
        if (strongAndWeakCompareLineChartData.getDataUpStops() == null) {
            return;
        }
        for (int i = 0; i < strongAndWeakCompareLineChartData.getDataUpStops().size(); i++) {
            // These values go through Integer.parseInt, so the first series needs whole-number
            // strings here even though drawColumn parses floats.
            if (maxNum < Integer.parseInt(strongAndWeakCompareLineChartData.getDataUpStops().get(i))) {
                maxNum = Integer.parseInt(strongAndWeakCompareLineChartData.getDataUpStops().get(i));
            }
        }
        int b = maxNum / 10;
        if (b % 2 == 1) {
            b = b + 1;//如果是奇数就+1，否则+2
        } else {
            b = b + 2;
        }
        maxNum = b * 10;
        drawGrid(canvas);       //绘制5条横线和左边的5个数值
        drawColumn(canvas); //绘制折线
        drawBottom(canvas);//绘制底部信息
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes are adopted whatever the mode. onDraw derives gridLeft (one eleventh of
        // the width) and gridBottom (two thirds of the height) from them.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
    }

    public void setStrongAndWeakCompareLineChartData(StrongAndWeakCompareLineChartData data) {
        // Replaces the whole data object; invalidate then makes onDraw recompute the scale and
        // redraw.
        strongAndWeakCompareLineChartData = data;
        invalidate();
    }
}
