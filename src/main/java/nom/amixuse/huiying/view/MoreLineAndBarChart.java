/*
 * Draws everything in one onDraw pass, in layering order: the optional grid, the bars, the lines
 * with their points and value labels, then the bottom labels, so later layers paint over earlier
 * ones. The setters only store data and flags; nothing redraws until invalidate() is called. Lines
 * and bars share the same plot box, but each sets its horizontal step from its own item count, so
 * they line up only when the counts match.
 */
package nom.amixuse.huiying.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 多条折线加一组柱子的图：折线共用一个纵向比例（所有折线的最小到最大值），柱子从 0 到柱子的最大值；
 * 每组数据在横向均分，底部的文字也均分排开。改完数据后 invalidate() 重画。
 */
public class MoreLineAndBarChart extends View {
    public List<List<Float>> linesData = new ArrayList<>();
    /**
     * Colours are reused in turn when there are more lines than colours: line l takes colours[l %
     * length].
     */
    public int[] linesColors = {Color.parseColor("#FC8952")};
    public List<Float> barValues = new ArrayList<>();
    public List<String> bottomValues = new ArrayList<>();
    public float lineWidth;
    public boolean showLineValue;
    public boolean drawPoint;
    public boolean solid;
    public boolean showGrid;
    public boolean drawBar = true;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Prints at most two decimals with trailing zeros dropped; for example 3.50 prints as 3.5 and
     * 4.0 as 4.
     */
    public DecimalFormat valueFormat = new DecimalFormat("0.##");

    public MoreLineAndBarChart(Context context) {
        this(context, null);
    }

    public MoreLineAndBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineWidth = dp(1.5f);
        paint.setTextSize(dp(10));
    }

    @SafeVarargs
    public final void setLinesData(List<Float>... lines) {
        // Arrays.asList wraps the given array, so the resulting list has a fixed size.
        linesData = Arrays.asList(lines);
    }

    public void setLinesColors(int... colors) {
        linesColors = colors;
    }

    public void setBarChartValues(List<Float> values) {
        barValues = values;
    }

    public void setBottomValues(List<String> values) {
        bottomValues = values;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setShowLineValue(boolean showLineValue) {
        this.showLineValue = showLineValue;
    }

    /**
     * 在折线的每个数据点上画圆点。
     */
    public void setDrawPoint(boolean drawPoint) {
        this.drawPoint = drawPoint;
    }

    /**
     * 圆点为实心（否则为空心圆环）。
     */
    public void setSolid(boolean solid) {
        this.solid = solid;
    }

    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
    }

    public void setDrawBar(boolean drawBar) {
        this.drawBar = drawBar;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textHeight = paint.getTextSize();
        float left = getPaddingLeft() + dp(4);
        float right = getWidth() - getPaddingRight() - dp(4);
        // Room above for line values and below for the bottom labels.
        float top = getPaddingTop() + textHeight * 1.5f;
        // The bottom labels sit 1.4 text heights below this plot bottom.
        float bottom = getHeight() - getPaddingBottom() - textHeight * 1.8f;
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        if (showGrid) {
            paint.setColor(Color.parseColor("#EEEEEE"));
            // Five lines split the plot height into four equal bands, with the top and bottom
            // edges included.
            for (int i = 0; i <= 4; i++) {
                float y = top + (bottom - top) * i / 4;
                canvas.drawLine(left, y, right, y, paint);
            }
        }
        if (drawBar && !barValues.isEmpty()) {
            // Starting from 0 scales the bars from zero; if every value is negative, max stays 0
            // and all bars get zero height.
            float max = 0;
            for (Float v : barValues) {
                max = Math.max(max, v);
            }
            // Each value gets an equal slot, with its bar centred in the slot and half the slot
            // wide. For example, a width of 400 with 4 bars gives 100-px slots and 50-px bars.
            float step = (right - left) / barValues.size();
            paint.setColor(Color.parseColor("#FBA700"));
            for (int i = 0; i < barValues.size(); i++) {
                float height = max == 0 ? 0 : (bottom - top) * barValues.get(i) / max;
                float x = left + step * (i + 0.5f);
                canvas.drawRect(x - step / 4, bottom - height, x + step / 4, bottom, paint);
            }
        }
        // min and max span every point of every line; with no points at all they keep their
        // starting values, but then no line is drawn either.
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (List<Float> line : linesData) {
            for (Float v : line) {
                min = Math.min(min, v);
                max = Math.max(max, v);
            }
        }
        // A flat series is drawn through the middle of the chart.
        float range = max > min ? max - min : 2;
        // When all values equal v, base becomes v-1 and range becomes 2, so each point maps to
        // (v-base)/2, which is half the plot height.
        float base = max > min ? min : min - 1;
        for (int l = 0; l < linesData.size(); l++) {
            List<Float> line = linesData.get(l);
            // Taking the max with 1 keeps the step finite for an empty line, which then draws
            // nothing.
            float step = (right - left) / Math.max(1, line.size());
            paint.setColor(linesColors[l % linesColors.length]);
            paint.setStrokeWidth(lineWidth);
            float lastX = 0;
            float lastY = 0;
            for (int i = 0; i < line.size(); i++) {
                float x = left + step * (i + 0.5f);
                // Linear map from base at the plot bottom to base+range at the top; for example,
                // with values from 10 to 20 over a 200-px plot, 15 lands 100 px above the bottom.
                float y = bottom - (bottom - top) * (line.get(i) - base) / range;
                if (i > 0) {
                    canvas.drawLine(lastX, lastY, x, y, paint);
                }
                if (drawPoint) {
                    // The style is switched only for the circle and reset to FILL before the value
                    // text is drawn.
                    paint.setStyle(solid ? Paint.Style.FILL : Paint.Style.STROKE);
                    canvas.drawCircle(x, y, lineWidth * 2, paint);
                    paint.setStyle(Paint.Style.FILL);
                }
                if (showLineValue) {
                    String text = valueFormat.format(line.get(i));
                    // The value text is centred on the point and raised three line widths above
                    // it.
                    canvas.drawText(text, x - paint.measureText(text) / 2, y - lineWidth * 3, paint);
                }
                lastX = x;
                lastY = y;
            }
        }
        paint.setColor(Color.parseColor("#999999"));
        for (int i = 0; i < bottomValues.size(); i++) {
            String text = bottomValues.get(i);
            // Labels are spaced by their own count, independent of the bars and the lines.
            float x = left + (right - left) * (i + 0.5f) / bottomValues.size();
            canvas.drawText(text, x - paint.measureText(text) / 2, bottom + textHeight * 1.4f, paint);
        }
    }
}
