/*
 * Draws a bar chart of integer values over a five-line grid, with a value scale on the left, date
 * labels under the bars and a one-entry legend below. setData stores the value and label lists and
 * requests a redraw, and onMeasure records the size. onDraw rounds the largest value up to the
 * scale top in maxNum, then calls drawGrid, drawColumn and drawBottom in that order. These steps
 * share state through fields: drawGrid sets textHeight and gridItemWidth, which drawColumn reads,
 * so the grid has to be drawn before the columns.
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

import java.util.ArrayList;
import java.util.List;

public class BoardHeightView extends View {

    /**
     * View size in pixels, taken from the measure specs in onMeasure; it is the right end of the
     * grid lines and the base for gridLeft and gridBottom.
     */
    public int mWidth;
    public int mHeight;
    public Paint paint = new Paint();
    /**
     * Bar values, one per column, so data.size() sets the column count; date holds the matching
     * axis labels.
     */
    public List<Integer> data = new ArrayList<>();
    public List<String> date = new ArrayList<>();

    public float gridLeft;//区域左边
    public float gridBottom;//区域底部
    /**
     * Horizontal slot per column including its gap, set in drawGrid.
     */
    public float gridItemWidth;
    public float textHeight;
    /**
     * Width of the last measured x label. It persists between draws and drawGrid reads it before
     * measuring again, so the first draw uses 0.
     */
    public float textWidth;
    /**
     * Top of the value scale; the bars and the five y labels are scaled against it.
     */
    public int maxNum;


    public BoardHeightView(Context context) {
        super(context);
    }

    public BoardHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoardHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /*
     * 画灰色的横向网格线：共计五条，绘制时应该在顶部文字下方，底部文字上方（0值处）
     */

    private int dip2px(int dp) {
        // Converts dp to pixels, rounding half away from zero: 13 dp at density 2.75 gives 35.75 +
        // 0.5 = 36.25, truncated to 36.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density +
                (dp >= 0 ? 0.5F : -0.5F));
    }

    /**
     * Draws the legend below the date labels and remeasures textHeight at 13 dp, replacing the 14
     * dp value that drawGrid set.
     */
    public void drawBottom(Canvas canvas) {
        paint.setTextSize(dip2px(13));
        paint.setColor(Color.parseColor("#FBA700"));
        Rect rect = new Rect();
        paint.getTextBounds("0", 0, 1, rect);
        textHeight = rect.height();
        Path path = new Path();
        // The filled orange square has a side of textHeight and spans 4.5 to 5.5 text heights
        // below gridBottom from gridLeft. The caption starts 1.5 text heights in, leaving half a
        // height of gap, and shares the square's bottom as its baseline.
        path.moveTo(gridLeft, gridBottom + textHeight * 9 / 2);
        path.lineTo(gridLeft + textHeight, gridBottom + textHeight * 9 / 2);
        path.lineTo(gridLeft + textHeight, gridBottom + textHeight * 11 / 2);
        path.lineTo(gridLeft, gridBottom + textHeight * 11 / 2);
        path.close();
        canvas.drawPath(path, paint);
        paint.setColor(Color.parseColor("#4D4D4D"));
        canvas.drawText("最高连板", gridLeft + textHeight * 3 / 2, gridBottom + textHeight * 11 / 2, paint);
    }

    /**
     * Draws one filled rectangle per value, from gridBottom up to the value's height. The usable
     * height ends at the top grid line, half a text height from the top, so a value equal to
     * maxNum reaches that line: with gridBottom 400, textHeight 20 and maxNum 40, a value of 10
     * gives 390 * 10 / 40 = 97.5 px.
     */
    public void drawColumn(Canvas canvas) {
        paint.setColor(Color.parseColor("#FBA700"));
        paint.setStrokeWidth(2);
        // The remaining third of each slot is the gap to the next bar.
        float columnWidth = gridItemWidth * 2 / 3;//每个柱子的宽度
        Path path = new Path();
        for (int i = 0; i < data.size(); i++) {
            float max = (gridBottom - textHeight / 2) * data.get(i) / maxNum;//当前数据按最大值换算出的柱子高度
            float y = gridBottom - max;
            path.moveTo(gridLeft + gridItemWidth * i, y);
            path.lineTo(gridLeft + gridItemWidth * i, gridBottom);
            path.lineTo(gridLeft + gridItemWidth * i + columnWidth, gridBottom);
            path.lineTo(gridLeft + gridItemWidth * i + columnWidth, y);
            path.close();
            canvas.drawPath(path, paint);
            // Reset so the next bar starts a fresh path instead of redrawing all the earlier ones.
            path.reset();
        }
    }

    /**
     * Draws the left axis, five evenly spaced horizontal lines, the y labels and the x labels, and
     * sets textHeight and gridItemWidth for the later drawing steps.
     */
    public void drawGrid(Canvas canvas) {
        paint.setColor(Color.parseColor("#EBEBEB"));
        paint.setTextSize(dip2px(14));
        paint.setStrokeWidth(3);
        paint.setAntiAlias(true); // 抗锯齿
        Rect rect = new Rect();
        paint.getTextBounds("0", 0, 1, rect);
        textHeight = rect.height();
        // Four equal gaps span from the top line at textHeight / 2 down to gridBottom.
        float height = (gridBottom - textHeight / 2) / 4;
        canvas.drawLine(gridLeft, 0, gridLeft, gridBottom, paint);//纵向的左侧线
        canvas.drawLine(gridLeft, textHeight / 2, mWidth, textHeight / 2, paint); //第一条横线
        canvas.drawLine(gridLeft, textHeight / 2 + height, mWidth, textHeight / 2 + height, paint);//第二条线
        canvas.drawLine(gridLeft, textHeight / 2 + height * 2, mWidth, textHeight / 2 + height * 2, paint);//第三条线
        canvas.drawLine(gridLeft, textHeight / 2 + height * 3, mWidth, textHeight / 2 + height * 3, paint);//第四条线
        canvas.drawLine(gridLeft, textHeight / 2 + height * 4, mWidth, textHeight / 2 + height * 4, paint); //第五条线，正好是X轴
        //绘制坐标点数字
        paint.setColor(Color.parseColor("#999999"));

        //绘制Y轴坐标点的值
        String y1 = String.valueOf(maxNum);
        // Each label is right-aligned to the width of the maxNum label by shifting it left by the
        // difference in width. Its baseline sits half a text height below its line, which centres
        // the digits on the line. With maxNum as onDraw computes it, an even multiple of ten, the
        // quarters divide exactly: 40 gives 40, 30, 20, 10, 0.
        float textWidth1 = paint.measureText(y1);
        canvas.drawText(y1, 0, textHeight, paint);

        String y2 = String.valueOf((maxNum * 3 / 4));
        float textWidth2 = paint.measureText(y2);
        canvas.drawText(y2, 0 + textWidth1 - textWidth2, textHeight + height, paint);

        String y3 = String.valueOf((maxNum / 2));
        float textWidth3 = paint.measureText(y3);
        canvas.drawText(y3, 0 + textWidth1 - textWidth3, textHeight + height * 2, paint);

        String y4 = String.valueOf((maxNum / 4));
        float textWidth4 = paint.measureText(y4);
        canvas.drawText(y4, 0 + textWidth1 - textWidth4, textHeight + height * 3, paint);

        float textWidth5 = paint.measureText("0");
        canvas.drawText("0", 0 + textWidth1 - textWidth5, textHeight + height * 4, paint);


        //绘制X轴数值
        gridItemWidth = (mWidth - gridLeft - textWidth / 2) / data.size();//获取每个柱子的宽度(包括间隔)
        // gridItemWidth above divides the width right of gridLeft, less half a label width, by the
        // number of bars. width2 is the bar width and is used to centre each label under its bar.
        float width2 = gridItemWidth * 2 / 3;
        // With five or fewer labels each one is drawn centred under its own bar; longer lists get
        // at most five spread labels.
        if (date.size() <= 5) {
            for (int i = 0; i < date.size(); i++) {
                // Keeps the text after the first '-'; when there is no '-', indexOf returns -1 and
                // the whole string is kept.
                String xString = date.get(i).substring(date.get(i).indexOf("-") + 1);
                textWidth = paint.measureText(xString);
                canvas.drawText(xString, gridLeft + gridItemWidth * i + width2 / 2 - textWidth / 2, gridBottom + textHeight * 2, paint);
            }
        } else {
            // The slot width is recomputed from a fixed five-character pattern, so the spacing no
            // longer depends on the last label measured.
            textWidth = paint.measureText("00-00");
            gridItemWidth = (mWidth - gridLeft - textWidth / 2) / data.size();
            canvas.drawText(date.get(0).substring(date.get(0).indexOf("-") + 1), gridLeft - textWidth / 2, gridBottom + textHeight * 2, paint);
            // Indices 6, 14 and 21 are drawn only when the list is long enough to hold them.
            // Labels come from indices 0, 6, 14, 21 and the last,
            // placed at quarter steps across the columns, with the last one right-aligned to the
            // view edge.
            if (date.size() > 6) canvas.drawText(date.get(6).substring(date.get(6).indexOf("-") + 1), gridLeft - textWidth / 2 + gridItemWidth * date.size() / 4, gridBottom + textHeight * 2, paint);
            if (date.size() > 14) canvas.drawText(date.get(14).substring(date.get(14).indexOf("-") + 1), gridLeft - textWidth / 2 + gridItemWidth * date.size() / 2, gridBottom + textHeight * 2, paint);
            if (date.size() > 21) canvas.drawText(date.get(21).substring(date.get(21).indexOf("-") + 1), gridLeft - textWidth / 2 + gridItemWidth * date.size() * 3 / 4, gridBottom + textHeight * 2, paint);
            // Drawn at mWidth - textWidth so the last label ends at the right edge.
            canvas.drawText(date.get(date.size() - 1).substring(date.get(date.size() - 1).indexOf("-") + 1), mWidth - textWidth, gridBottom + textHeight * 2, paint);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Sets the layout bounds and finds the largest value. It rounds that value up to the next
        // even multiple of ten, always at least one step higher: 37 has 3 tens, which is odd, so 4
        // tens gives 40; 45 has 4, which is even, so 6 tens gives 60; an all-zero list gives 20.
        super.onDraw(canvas);
        //区域左侧距离
        gridLeft = mWidth / 11;
        //区域底部距离
        gridBottom = mHeight * 2 / 3;
        //数据的最大值
        maxNum = 0;
        // gridLeft and gridBottom are computed in integer arithmetic: width 1080 gives 98 and
        // height 600 gives 400. A null list ends the draw here, leaving only the background.
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            if (maxNum < data.get(i)) {
                maxNum = data.get(i);
            }
        }
        int a = maxNum / 10;
        if (a % 2 == 1) {
            a = a + 1;
        } else {
            a = a + 2;
        }
        maxNum = a * 10;
        drawGrid(canvas);
        drawColumn(canvas);
        drawBottom(canvas);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes are taken as the view size whatever the spec mode.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * Keeps references to the caller's lists rather than copies and calls invalidate, so onDraw
     * recomputes the scale from the new values.
     */
    public void setData(List<Integer> data,List<String> date) {
        this.data = data;
        this.date = date;
        invalidate();

    }

}
