/*
 * Renders a bar-and-line forecast chart with a legend row inside a RelativeLayout. setData,
 * setText and setNum store the entries, the two legend captions and the left and right label
 * counts, then invalidate. onMeasure records the width and height that onDraw reads. onDraw runs
 * drawTop, which paints the legend and repositions the child view added in init, and then
 * drawData, which finds the largest num1 and the largest absolute num2, rounds both up to even
 * label steps, draws both axes' labels, and then draws one bar per entry plus a polyline of num2
 * with value and date captions. One shared Paint carries colour and size from step to step, so
 * each step sets what it needs before drawing.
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

public class PerformanceForecastView extends RelativeLayout {
    public static String TAG = "PerformanceForecastView";
    /**
     * Entries are drawn left to right in list order; drawData draws nothing when this is null or
     * empty.
     */
    public List<PerformanceData> data;
    public int height;
    public View orangeView;
    public RelativeLayout.LayoutParams params;
    public int width;
    public Paint paint;
    /**
     * Scratch bounds reused for every measured string; drawTop relies on rect still holding
     * text1's bounds when it places the legend marker, text2 and the child view.
     */
    public Rect rect;
    public Rect rect1;
    public String text1;
    public String text2;
    /**
     * Number of labelled rows on the left axis and of rows on each side of zero on the right axis;
     * both are divisors in drawData, so they must be positive.
     */
    public int leftNum;
    public int rightNum;

    public void setData(List<PerformanceData> data) {
        this.data = data;
        invalidate();
    }

    public PerformanceForecastView(Context context) {
        super(context);
        this.paint = new Paint();
        this.rect = new Rect();
        this.rect1 = new Rect();
        this.text1 = "";
        this.text2 = "";
        // Defaults of 1 keep the step divisions and modulo loops in drawData defined until setNum
        // is called.
        this.leftNum = 1;
        this.rightNum = 1;
        // A ViewGroup skips onDraw by default, so without this the chart would never be painted.
        setWillNotDraw(false);
        init(context);
    }

    public PerformanceForecastView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint = new Paint();
        this.rect = new Rect();
        this.rect1 = new Rect();
        this.text1 = "";
        this.text2 = "";
        this.leftNum = 1;
        this.rightNum = 1;
        setWillNotDraw(false);
        init(context);
    }

    public PerformanceForecastView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.paint = new Paint();
        this.rect = new Rect();
        this.rect1 = new Rect();
        this.text1 = "";
        this.text2 = "";
        this.leftNum = 1;
        this.rightNum = 1;
        setWillNotDraw(false);
        init(context);
    }

    private void init(Context context) {
        this.paint.setAntiAlias(true);
        this.orangeView = new View(context);
        this.orangeView.setBackgroundResource(R.drawable.orange_radius_2dp);
        // The child view is a fixed 30 by 18 dp box with the orange_radius_2dp background; drawTop
        // sets its margins on every draw.
        this.params = new RelativeLayout.LayoutParams(ScreenUtils.dip2px(context, 30.0f), ScreenUtils.dip2px(context, 18.0f));
        this.orangeView.setLayoutParams(this.params);
        addView(this.orangeView);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTop(canvas);
        drawData(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both spec sizes are taken as given, whatever the mode; drawData lays out the chart from
        // these fields, so it depends on a measure pass having run.
        this.width = View.MeasureSpec.getSize(widthMeasureSpec);
        this.height = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(this.width, this.height);
    }

    private void drawTop(Canvas canvas) {
        this.paint.setColor(Color.parseColor("#CCCCCC"));
        // This 13sp size is also what getFontMetrics sees when the child view's top margin is
        // computed below.
        this.paint.setTextSize(ScreenUtils.sp2px(getContext(), 13.0f));
        this.paint.getTextBounds(this.text1, 0, this.text1.length(), this.rect);
        canvas.drawText(this.text1, (float) ScreenUtils.dip2px(getContext(), 55.0f), ((float) ScreenUtils.dip2px(getContext(), 8.0f)) + (((float) this.rect.height()) / 2.0f), this.paint);
        this.paint.setColor(Color.parseColor("#3A89C5"));
        // Legend marker for the num2 line: a 32dp by 2dp bar that starts 20dp past the end of
        // text1, at 9 to 11dp from the top.
        canvas.drawRect((float) (this.rect.width() + ScreenUtils.dip2px(getContext(), 55.0f) + ScreenUtils.dip2px(getContext(), 20.0f)), (float) ScreenUtils.dip2px(getContext(), 9.0f), (float) (this.rect.width() + ScreenUtils.dip2px(getContext(), 55.0f) + ScreenUtils.dip2px(getContext(), 52.0f)), (float) ScreenUtils.dip2px(getContext(), 11.0f), this.paint);
        // A 9dp blue circle with a 7dp white circle over it at the bar's midpoint (20 + 32 / 2 =
        // 36dp) leaves a 2dp ring, the same look as the line's data points.
        canvas.drawCircle((float) (this.rect.width() + ScreenUtils.dip2px(getContext(), 55.0f) + ScreenUtils.dip2px(getContext(), 36.0f)), (float) ScreenUtils.dip2px(getContext(), 10.0f), (float) ScreenUtils.dip2px(getContext(), 9.0f), this.paint);
        this.paint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawCircle((float) (this.rect.width() + ScreenUtils.dip2px(getContext(), 55.0f) + ScreenUtils.dip2px(getContext(), 36.0f)), (float) ScreenUtils.dip2px(getContext(), 10.0f), (float) ScreenUtils.dip2px(getContext(), 7.0f), this.paint);
        this.paint.setColor(Color.parseColor("#CCCCCC"));
        this.paint.getTextBounds(this.text2, 0, this.text2.length(), this.rect1);
        // text2 starts 10dp past the right end of the marker bar, using the same baseline rule as
        // text1.
        canvas.drawText(this.text2, (float) (this.rect.width() + ScreenUtils.dip2px(getContext(), 55.0f) + ScreenUtils.dip2px(getContext(), 52.0f) + ScreenUtils.dip2px(getContext(), 10.0f)), ((float) ScreenUtils.dip2px(getContext(), 8.0f)) + (((float) this.rect1.height()) / 2.0f), this.paint);
        // Left margin 15dp; top margin is half of the font ascent, which is negative, plus text1's
        // height.
        this.params.setMargins(ScreenUtils.dip2px(getContext(), 15.0f), ((int) this.paint.getFontMetrics().ascent + this.rect.height()) / 2, 0, 0);
        this.orangeView.setLayoutParams(this.params);
        this.orangeView.requestLayout();
    }

    private void drawData(Canvas canvas) {
        if (this.data != null && this.data.size() != 0) {
            // Both maxima start at 0, so negative num1 values never raise maxNum1, and all-zero or
            // all-negative data leaves it at 0 for the plain branch below to handle.
            float maxNum1 = 0.0f;
            float maxNum2 = 0.0f;
            for (int i = 0; i < this.data.size(); i++) {
                if (this.data.get(i).getNum1() > maxNum1) {
                    maxNum1 = this.data.get(i).getNum1();
                }
                // The absolute value is used because the right axis is symmetric around zero.
                if (Math.abs(this.data.get(i).getNum2()) > maxNum2) {
                    maxNum2 = Math.abs(this.data.get(i).getNum2());
                }
            }
            // The top 20dp are kept for the legend, and the chart uses the middle five sevenths of
            // the rest. E.g. height 720px with 20dp = 60px: contentHeight 660, top ≈ 154.3, bottom
            // ≈ 625.7, chartHeight ≈ 471.4.
            int contentHeight = this.height - ScreenUtils.dip2px(getContext(), 20.0f);
            float top = ((float) ScreenUtils.dip2px(getContext(), 20.0f)) + (((float) contentHeight) / 7.0f);
            float bottom = ((float) ScreenUtils.dip2px(getContext(), 20.0f)) + ((((float) contentHeight) * 6.0f) / 7.0f);
            float chartHeight = bottom - top;
            // Left labels split the whole chart height into leftNum rows, while right labels split
            // each half into rightNum rows, since zero sits in the middle.
            float leftStep = chartHeight / ((float) this.leftNum);
            float rightStep = chartHeight / ((float) (this.rightNum * 2));
            this.paint.setColor(Color.parseColor("#777777"));
            this.paint.setTextSize(ScreenUtils.sp2px(getContext(), 11.0f));
            this.paint.getTextBounds("0", 0, 1, this.rect);
            // The left zero label is right-aligned at 10% of the width and sits at top + leftNum *
            // leftStep, which is the baseline.
            canvas.drawText("0", (((float) this.width) * 0.1f) - ((float) this.rect.width()), ((((float) this.leftNum) * leftStep) + top) + (((float) this.rect.height()) / 2.0f), this.paint);
            float step = 100000000.0f;
            // Round the left axis maximum up to a multiple of leftNum units
            if (maxNum1 > 1.0E8f) {
                // The comparisons are strict, so exactly 1e8 falls to the 万 branch and exactly
                // 10000 to the plain branch. Rounding runs only when maxNum1 is not already a
                // whole multiple of leftNum units. E.g. 2.5e8 with leftNum 4 truncates to 2e8,
                // then steps to 3e8 and 4e8, giving labels 1亿 to 4亿.
                if (maxNum1 % ((float) this.leftNum * 1.0E8f) != 0.0f) {
                    long units = ((long) maxNum1) / 100000000L;
                    do {
                        units++;
                    } while (units % this.leftNum != 0);
                    maxNum1 = ((float) units) * 1.0E8f;
                }
                int row = 0;
                while (row < this.leftNum) {
                    int nextRow = row + 1;
                    // Row r shows maxNum1 * (r + 1) / leftNum in 亿 and is placed leftNum - r - 1
                    // steps below top, so the largest label lands at top and the smallest one step
                    // above the baseline.
                    String label = String.format(Locale.getDefault(), "%.0f", new Object[]{Float.valueOf((maxNum1 / 1.0E8f) * ((float) nextRow) / ((float) this.leftNum))}) + "亿";
                    this.paint.getTextBounds(label, 0, label.length(), this.rect);
                    canvas.drawText(label, (((float) this.width) * 0.1f) - ((float) this.rect.width()), (((float) (this.leftNum - row - 1)) * leftStep) + top + (((float) this.rect.height()) / 2.0f), this.paint);
                    row = nextRow;
                }
            } else if (maxNum1 > 10000.0f) {
                // The same rounding in 万: truncate to a whole 万, then add 10000 until a multiple
                // of leftNum * 10000. E.g. 35000 with leftNum 2 becomes 30000, then 40000,
                // labelled 2万 and 4万.
                if (maxNum1 % ((float) this.leftNum * 10000.0f) != 0.0f) {
                    maxNum1 = ((float) (((int) maxNum1) / 10000)) * 10000.0f;
                    step = 10000.0f;
                    do {
                        maxNum1 += step;
                    } while (maxNum1 % ((float) (this.leftNum * 10000)) != 0.0f);
                }
                int row = 0;
                while (row < this.leftNum) {
                    int nextRow = row + 1;
                    String label = String.format(Locale.getDefault(), "%.0f", new Object[]{Float.valueOf((maxNum1 / 10000.0f) * ((float) nextRow) / ((float) this.leftNum))}) + "万";
                    this.paint.getTextBounds(label, 0, label.length(), this.rect);
                    canvas.drawText(label, (((float) this.width) * 0.1f) - ((float) this.rect.width()), (((float) (this.leftNum - row - 1)) * leftStep) + top + (((float) this.rect.height()) / 2.0f), this.paint);
                    row = nextRow;
                }
            } else {
                // Rounding also runs for 0, so all-zero or all-negative num1 gives a maximum of
                // leftNum * 1000 and the bar heights never divide by zero. E.g. 0 with leftNum 3
                // steps up to 3000.
                if (maxNum1 % ((float) this.leftNum * 1000.0f) != 0.0f || maxNum1 == 0.0f) {
                    maxNum1 = ((float) (((int) maxNum1) / 1000)) * 1000.0f;
                    step = 1000.0f;
                    do {
                        maxNum1 += step;
                    } while (maxNum1 % ((float) (this.leftNum * 1000)) != 0.0f);
                }
                for (int row = 0; row < this.leftNum; row++) {
                    // These labels are maxNum1 in thousands with no unit suffix, so 3000 over 3
                    // rows shows 1, 2 and 3.
                    String label = String.format(Locale.getDefault(), "%.0f", new Object[]{Float.valueOf((maxNum1 / 1000.0f) * ((float) (row + 1)) / ((float) this.leftNum))});
                    this.paint.getTextBounds(label, 0, label.length(), this.rect);
                    canvas.drawText(label, (((float) this.width) * 0.1f) - ((float) this.rect.width()), ((((float) (this.leftNum - row)) * leftStep) - leftStep) + top + (((float) this.rect.height()) / 2.0f), this.paint);
                }
            }
            // Round the right axis percentage up to a multiple of rightNum * 10
            int percent = (int) (maxNum2 * 100.0f);
            // The cast truncates, and zero climbs to rightNum * 10. E.g. maxNum2 0.237 gives 23;
            // with rightNum 2 it climbs to 40, giving ±20% and ±40%.
            while (true) {
                if (percent != 0 && percent % (this.rightNum * 10) == 0) {
                    break;
                }
                percent++;
            }
            this.paint.getTextBounds("0", 0, 1, this.rect);
            // The right zero label sits at the vertical middle of the chart, left-aligned at 90%
            // of the width.
            canvas.drawText("0", ((float) this.width) * 0.9f, (chartHeight / 2.0f) + top + (((float) this.rect.height()) / 2.0f), this.paint);
            int row = 0;
            while (row < this.rightNum) {
                int nextRow = row + 1;
                // Because percent is a multiple of rightNum * 10 the integer division is exact;
                // row r shows ±percent * (r + 1) / rightNum, drawn r + 1 right steps above and
                // below the middle.
                String positiveLabel = ((percent * nextRow) / this.rightNum) + "%";
                this.paint.getTextBounds(positiveLabel, 0, positiveLabel.length(), this.rect);
                canvas.drawText(positiveLabel, ((float) this.width) * 0.9f, ((chartHeight / 2.0f) + top) - (((float) nextRow) * rightStep) + (((float) this.rect.height()) / 2.0f), this.paint);
                String negativeLabel = "-" + ((nextRow * percent) / this.rightNum) + "%";
                this.paint.getTextBounds(negativeLabel, 0, negativeLabel.length(), this.rect);
                canvas.drawText(negativeLabel, ((float) this.width) * 0.9f, (chartHeight / 2.0f) + top + (((float) nextRow) * rightStep) + (((float) this.rect.height()) / 2.0f), this.paint);
                row = nextRow;
            }
            // Bars span 12% to 88% of the width, and each entry owns two slots, with its bar
            // filling one slot centred in the pair. E.g. width 1000 with 4 entries: slot 95, entry
            // 0's bar runs 167.5 to 262.5 and its centre is 215.
            float left = ((float) this.width) * 0.12f;
            float right = ((float) this.width) * 0.88f;
            float slot = (right - left) / ((float) (this.data.size() * 2));
            this.paint.setColor(Color.parseColor("#474E61"));
            canvas.drawLine(left, bottom, right, bottom, this.paint);
            for (int i = 0; i < this.data.size(); i++) {
                // Entries from index size / 2 onward take the second colour; with 5 entries,
                // indices 0 and 1 get the first and 2 to 4 the second.
                if (i >= this.data.size() / 2) {
                    this.paint.setColor(Color.parseColor("#FC8952"));
                } else {
                    this.paint.setColor(Color.parseColor("#5FC5E5"));
                }
                float barStart = (slot / 2.0f) + left;
                float offset = ((float) i) * slot * 2.0f;
                // The bar top is scaled so that num1 equal to maxNum1 reaches top and 0 sits on
                // the baseline.
                canvas.drawRect(barStart + offset, top + ((1.0f - (this.data.get(i).getNum1() / maxNum1)) * chartHeight), barStart + slot + offset, top + chartHeight, this.paint);
            }
            this.paint.setStrokeWidth((float) ScreenUtils.dip2px(getContext(), 1.0f));
            for (int i = 0; i < this.data.size(); i++) {
                // Every entry but the last draws the segment to the next entry's centre, so n
                // entries give n - 1 segments.
                if (i != this.data.size() - 1) {
                    this.paint.setColor(Color.parseColor("#3A89C5"));
                    // num2 is a fraction plotted against the ±percent axis: y = top + (1 - num2 *
                    // 100 / percent) * chartHeight / 2. E.g. percent 40 and num2 0.2 give top +
                    // chartHeight / 4, and num2 0 gives the middle.
                    float lineStartY = top + ((1.0f - (this.data.get(i).getNum2() * 100.0f / (float) percent)) * chartHeight / 2.0f);
                    int next = i + 1;
                    canvas.drawLine(((float) i) * slot * 2.0f + left + slot, lineStartY, ((float) next) * slot * 2.0f + left + slot, top + ((1.0f - (this.data.get(next).getNum2() * 100.0f / (float) percent)) * chartHeight / 2.0f), this.paint);
                }
                // The colour is set again on each pass because the caption colour from the
                // previous iteration is still on the Paint.
                this.paint.setColor(Color.parseColor("#3A89C5"));
                float centerX = ((float) i) * slot * 2.0f + left + slot;
                // A blue 3dp circle under a white 2dp circle forms a 1dp ring over the line's
                // vertex.
                canvas.drawCircle(centerX, top + ((1.0f - (this.data.get(i).getNum2() * 100.0f / (float) percent)) * chartHeight / 2.0f), (float) ScreenUtils.dip2px(getContext(), 3.0f), this.paint);
                this.paint.setColor(Color.parseColor("#FFFFFF"));
                canvas.drawCircle(centerX, top + ((1.0f - (this.data.get(i).getNum2() * 100.0f / (float) percent)) * chartHeight / 2.0f), (float) ScreenUtils.dip2px(getContext(), 2.0f), this.paint);
                if (i >= this.data.size() / 2) {
                    this.paint.setColor(Color.parseColor("#FC8952"));
                } else {
                    this.paint.setColor(Color.parseColor("#5FC5E5"));
                }
                String label;
                // The caption uses the same strict thresholds as the left axis with two decimals,
                // e.g. 150000 shows as 15.00万.
                if (this.data.get(i).getNum1() > 1.0E8f) {
                    label = String.format(Locale.getDefault(), "%.2f", new Object[]{Float.valueOf(this.data.get(i).getNum1() / 1.0E8f)}) + "亿";
                } else if (this.data.get(i).getNum1() > 10000.0f) {
                    label = String.format(Locale.getDefault(), "%.2f", new Object[]{Float.valueOf(this.data.get(i).getNum1() / 10000.0f)}) + "万";
                } else {
                    label = String.format(Locale.getDefault(), "%.2f", new Object[]{Float.valueOf(this.data.get(i).getNum1())});
                }
                this.paint.getTextBounds(label, 0, label.length(), this.rect);
                // Centred on the bar and raised half its text height above the bar's top.
                canvas.drawText(label, centerX - (((float) this.rect.width()) / 2.0f), (-(((float) this.rect.height()) / 2.0f)) + top + ((1.0f - (this.data.get(i).getNum1() / maxNum1)) * chartHeight), this.paint);
                this.paint.setColor(Color.parseColor("#CCCCCC"));
                String date = this.data.get(i).getDate();
                this.paint.getTextBounds(date, 0, date.length(), this.rect);
                // The date is centred under the bar, 1.5 text heights below the baseline.
                canvas.drawText(date, centerX - (((float) this.rect.width()) / 2.0f), bottom + (((float) this.rect.height()) * 1.5f), this.paint);
            }
        }
    }

    /**
     * Legend captions for drawTop; both must be non-null because their lengths are read on every
     * draw.
     */
    public void setText(String text1, String text2) {
        this.text1 = text1;
        this.text2 = text2;
        invalidate();
    }

    /**
     * Sets the row counts for the left and right axes; both must be at least 1.
     */
    public void setNum(int leftNum, int rightNum) {
        this.leftNum = leftNum;
        this.rightNum = rightNum;
        invalidate();
    }

    /**
     * One chart entry: date is the caption under the bar, num1 the bar value and num2 the fraction
     * drawn on the percentage line.
     */
    public static class PerformanceData {
        public String date;
        public float num1;
        public float num2;

        public String getDate() {
            return this.date;
        }

        public float getNum1() {
            return this.num1;
        }

        public float getNum2() {
            return this.num2;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setNum1(float num1) {
            this.num1 = num1;
        }

        public void setNum2(float num2) {
            this.num2 = num2;
        }
    }
}
