/*
 * Draws a two-series line chart from a ConnectBoardCountData: Data1 in red and Data2 in yellow
 * over a five-line grid, with value labels on the left, dates below and a two-entry legend under
 * them. onDraw finds the largest value in both series, rounds it up to the chart maximum, then
 * calls drawGrid, drawLine and drawBottom in that order. drawGrid sets the shared fields
 * textHeight and gridItemWidth, which drawLine reads to place its points, so the grid has to be
 * drawn first. setConnectBoardCountData swaps in new data and schedules a redraw.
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

import nom.amixuse.huiying.model.quotations2.ConnectBoardCountData;

/**
 * 涨停板数
 */
public class BoardCountView extends View {

    /**
     * Shared by drawGrid and drawBottom; drawBottom leaves it at a smaller text size, which
     * drawGrid sets back on the next draw.
     */
    public Paint paint = new Paint();//画笔
    public float gridLeft;//x轴左边距离窗口距离
    public float gridBottom;//y轴下边距离窗口距离
    /**
     * Recomputed on every draw; after rounding in onDraw it is a positive multiple of 20, so the
     * quarter labels divide evenly.
     */
    public int maxNum;//y轴最大值
    /**
     * Horizontal step between data points; drawGrid sets it and drawLine reuses it.
     */
    public float gridItemWidth;//x轴每段距离
    public float textWidth;//文字宽度
    /**
     * Height of a digit's bounds at the current text size; drawGrid measures it at 14dip and
     * drawBottom measures it again at 13dip.
     */
    public float textHeight;//文字高度
    public int mWidth;//宽度
    public int mHeight;//高度
    public ConnectBoardCountData connectBoardCountData = new ConnectBoardCountData();
    /**
     * Scratch holder for each axis label while it is measured and drawn.
     */
    public String tData;

    /**
     * 构造函数
     *
     * @param context
     */
    public BoardCountView(Context context) {
        super(context);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     */
    public BoardCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public BoardCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获取宽高信息
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes are taken whatever the mode, so the view fills all the width and height
        // the parent offers, even for wrap_content.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * 显示
     *
     * @param canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Integer division comes before widening: a width of 1100 gives a left margin of 100, and
        // a height of 600 gives a grid bottom of 400; the space below holds the dates and the
        // legend.
        gridLeft = mWidth / 11;//留出左第一处放置文字
        gridBottom = mHeight * 2 / 3;
        // Reset on each draw so that new data with smaller values shrinks the axis.
        maxNum = 0;

        if (connectBoardCountData.getData1() != null) {
            for (int i = 0; i < connectBoardCountData.getData1().size(); i++) {
                //先得到最大值作为y轴最大值
                if (maxNum < connectBoardCountData.getData1().get(i)) {
                    maxNum = connectBoardCountData.getData1().get(i);
                }
            }
            // Data2 is scanned on its own, so its length may differ from Data1's.
            for (int i = 0; i < connectBoardCountData.getData2().size(); i++) {
                if (maxNum < connectBoardCountData.getData2().get(i)) {
                    maxNum = connectBoardCountData.getData2().get(i);
                }
            }
        } else {
            // With no Data1 nothing is drawn at all, not even the grid.
            return;
        }

        //向上取整到偶数个十
        int maxNum2;
        // Rounds the tens up: an odd count gains one and an even count gains two, so 37 gives 3
        // and then 40, and 45 gives 4 and then 60; a maximum of 0 still becomes 20, which keeps
        // the divisions in drawLine off zero.
        maxNum2 = maxNum / 10;
        if (maxNum2 % 2 == 1) {
            maxNum2 = maxNum2 + 1;
        } else {
            maxNum2 = maxNum2 + 2;
        }
        maxNum = maxNum2 * 10;
        //画网格
        drawGrid(canvas);
        //画折线
        drawLine(canvas);
        //底部图标显示
        drawBottom(canvas);
    }

    /**
     * 设置数据并重绘
     *
     * @param connectBoardCountData
     */
    public void setConnectBoardCountData(ConnectBoardCountData connectBoardCountData) {
        this.connectBoardCountData = connectBoardCountData;
        // invalidate only schedules onDraw, where the maximum and all positions are recomputed
        // from the new data.
        invalidate();
    }

    /**
     * dip 转换成px
     *
     * @param dip
     * @return
     */
    private int dip2px(int dip) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: 14dip at density 2.75 is 38.5, and adding 0.5 gives 39.
        return (int) (dip * scale + (dip >= 0 ? 1 : -1) * 0.5f);
    }

    /**
     * 画网格
     *
     * @param canvas
     */
    public void drawGrid(Canvas canvas) {
        paint.setColor(Color.parseColor("#EBEBEB"));
        paint.setTextSize(dip2px(14));
        paint.setStrokeWidth(3.0f);
        paint.setAntiAlias(true);//去除锯齿
        Rect rect = new Rect();
        paint.getTextBounds("0", 0, 1, rect);
        textHeight = rect.height();
        // The five lines are spaced evenly from textHeight/2 at the top down to gridBottom, so the
        // fourth step lands exactly on gridBottom, the zero line.
        float dataHeight = (gridBottom - textHeight / 2) / 4;

        canvas.drawLine(gridLeft, 0, gridLeft, gridBottom, paint);//第一条线起始点
        canvas.drawLine(gridLeft, textHeight / 2, mWidth, textHeight / 2, paint);
        canvas.drawLine(gridLeft, dataHeight + textHeight / 2, mWidth, dataHeight + textHeight / 2, paint);
        canvas.drawLine(gridLeft, dataHeight * 2 + textHeight / 2, mWidth, dataHeight * 2 + textHeight / 2, paint);
        canvas.drawLine(gridLeft, dataHeight * 3 + textHeight / 2, mWidth, dataHeight * 3 + textHeight / 2, paint);
        canvas.drawLine(gridLeft, dataHeight * 4 + textHeight / 2, mWidth, dataHeight * 4 + textHeight / 2, paint);


        //y轴计量，以最大值文字宽度右对齐
        paint.setColor(Color.parseColor("#999999"));
        tData = String.valueOf(maxNum);
        float num1 = paint.measureText(tData);
        // Each label's right edge lines up with that of the widest label, maxNum, by shifting it
        // right by the difference in widths; a baseline at the step plus textHeight centres the
        // digits on their grid line.
        canvas.drawText(tData, 0, textHeight, paint);

        tData = String.valueOf(maxNum * 3 / 4);
        float num2 = paint.measureText(tData);
        canvas.drawText(tData, num1 - num2, dataHeight + textHeight, paint);

        tData = String.valueOf(maxNum / 2);
        float num3 = paint.measureText(tData);
        canvas.drawText(tData, num1 - num3, dataHeight * 2 + textHeight, paint);

        tData = String.valueOf(maxNum / 4);
        float num4 = paint.measureText(tData);
        canvas.drawText(tData, num1 - num4, dataHeight * 3 + textHeight, paint);

        tData = "0";
        float num5 = paint.measureText(tData);
        canvas.drawText(tData, num1 - num5, dataHeight * 4 + textHeight, paint);

        //x轴计量
        //日期不超过6日时直接显示，多于6日时均匀分布
        if (connectBoardCountData.getDate().size() <= 6) {
            for (int i = 0; i < connectBoardCountData.getDate().size(); i++) {
                String fullDate = connectBoardCountData.getDate().get(i);
                //显示月-日
                String date = fullDate.substring(fullDate.indexOf("-") + 1);

                textWidth = paint.measureText(date);
                // The step divides the width by the longer data series; date i is centred at
                // gridLeft plus i steps, directly under point i of each line.
                gridItemWidth = (mWidth - gridLeft - textWidth / 2) / Math.max(connectBoardCountData.getData1().size(), connectBoardCountData.getData2().size());
                canvas.drawText(date, gridLeft + gridItemWidth * i - textWidth / 2, gridBottom + textHeight * 2, paint);
            }
        } else {
            // This branch reads the dates at a quarter, half and three quarters of the list.
            textWidth = paint.measureText("00-00");
            // Five dates are labelled here; with 20 dates they are indices 0, 5, 10, 15 and 19,
            // and the last is right-aligned to the view's edge rather than centred. The step
            // divides the width by the date count, so drawLine also spaces its points by dates in
            // this case.
            gridItemWidth = (mWidth - gridLeft - textWidth / 2) / connectBoardCountData.getDate().size();
            canvas.drawText((connectBoardCountData.getDate().get(0)).substring(connectBoardCountData.getDate().get(0).indexOf("-") + 1), gridLeft - textWidth / 2, gridBottom + textHeight * 2, paint);
            canvas.drawText((connectBoardCountData.getDate().get(connectBoardCountData.getDate().size() / 4)).substring(connectBoardCountData.getDate().get(connectBoardCountData.getDate().size() / 4).indexOf("-") + 1), gridLeft - textWidth / 2 + gridItemWidth * connectBoardCountData.getDate().size() / 4, gridBottom + textHeight * 2, paint);
            canvas.drawText((connectBoardCountData.getDate().get(connectBoardCountData.getDate().size() / 2)).substring(connectBoardCountData.getDate().get(connectBoardCountData.getDate().size() / 2).indexOf("-") + 1), gridLeft - textWidth / 2 + gridItemWidth * connectBoardCountData.getDate().size() / 2, gridBottom + textHeight * 2, paint);
            canvas.drawText((connectBoardCountData.getDate().get(connectBoardCountData.getDate().size() * 3 / 4)).substring(connectBoardCountData.getDate().get(connectBoardCountData.getDate().size() * 3 / 4).indexOf("-") + 1), gridLeft - textWidth / 2 + gridItemWidth * connectBoardCountData.getDate().size() * 3 / 4, gridBottom + textHeight * 2, paint);
            canvas.drawText((connectBoardCountData.getDate().get(connectBoardCountData.getDate().size() - 1)).substring(connectBoardCountData.getDate().get(connectBoardCountData.getDate().size() - 1).indexOf("-") + 1), mWidth - textWidth, gridBottom + textHeight * 2, paint);
        }

    }

    /**
     * 画线
     *
     * @param canvas
     */
    public void drawLine(Canvas canvas) {
        //画红线，Data1
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);//去除锯齿
        paint2.setColor(Color.parseColor("#E93030"));
        //style用于设置画笔的填充样式，Paint.Style.STROKE表示只描边，不填充，Paint.Style.FILL表示只填充，不描边
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(2);

        Path path = new Path();
        float startOpt;
        for (int i = 0; i < connectBoardCountData.getData1().size(); i++) {
            // Maps 0 to gridBottom and maxNum to the top line at textHeight/2. With gridBottom
            // 400, textHeight 20 and maxNum 40, a value of 10 gives 400 - 390 * 10 / 40 = 302.5;
            // the float grid height makes the division floating point.
            startOpt = gridBottom - (gridBottom - textHeight / 2) * connectBoardCountData.getData1().get(i) / maxNum;
            if (i == 0) {
                // Each point's x is gridLeft plus i steps, so point 0 sits on the vertical axis.
                path.moveTo(gridLeft, startOpt);
            } else {
                path.lineTo(gridLeft + gridItemWidth * i, startOpt);
            }
        }
        canvas.drawPath(path, paint2);

        //画黄线,Data2
        paint2.setColor(Color.parseColor("#EEC10F"));
        // A fresh path keeps the yellow stroke from redrawing the red line's points.
        path = new Path();
        for (int i = 0; i < connectBoardCountData.getData2().size(); i++) {
            startOpt = gridBottom - (gridBottom - textHeight / 2) * connectBoardCountData.getData2().get(i) / maxNum;
            if (i == 0) {
                path.moveTo(gridLeft, startOpt);
            } else {
                path.lineTo(gridLeft + gridItemWidth * i, startOpt);
            }
        }
        canvas.drawPath(path, paint2);
    }

    /**
     * 显示底部图例
     *
     * @param canvas
     */
    public void drawBottom(Canvas canvas) {
        // Resizes the shared paint and textHeight; the legend squares and labels are all placed in
        // multiples of this new height.
        paint.setTextSize(dip2px(13));
        paint.setColor(Color.parseColor("#E93030"));
        Rect rect = new Rect();
        paint.getTextBounds("0", 0, 1, rect);
        textHeight = rect.height();

        Path path = new Path();
        // A square one text height on a side, from 4.5 to 5.5 heights below gridBottom; its
        // label's baseline sits level with the square's bottom edge, half a height to its right.
        path.moveTo(gridLeft, gridBottom + 9 * textHeight / 2);
        path.lineTo(gridLeft + textHeight, gridBottom + 9 * textHeight / 2);
        path.lineTo(gridLeft + textHeight, gridBottom + 11 * textHeight / 2);
        path.lineTo(gridLeft, gridBottom + 11 * textHeight / 2);
        path.close();
        canvas.drawPath(path, paint);

        paint.setColor(Color.parseColor("#4D4D4D"));
        canvas.drawText("连板数", gridLeft + 3 * textHeight / 2, gridBottom + 11 * textHeight / 2, paint);

        paint.setColor(Color.parseColor("#EEC10F"));
        Path path2 = new Path();
        // The second square starts 8 heights in, leaving room for the first label.
        path2.moveTo(gridLeft + textHeight * 8, gridBottom + 9 * textHeight / 2);
        path2.lineTo(gridLeft + textHeight * 9, gridBottom + 9 * textHeight / 2);
        path2.lineTo(gridLeft + textHeight * 9, gridBottom + 11 * textHeight / 2);
        path2.lineTo(gridLeft + textHeight * 8, gridBottom + 11 * textHeight / 2);
        path2.close();
        canvas.drawPath(path2, paint);

        paint.setColor(Color.parseColor("#4D4D4D"));
        canvas.drawText("除新股连板数", gridLeft + 19 * textHeight / 2, gridBottom + 11 * textHeight / 2, paint);

    }

}
