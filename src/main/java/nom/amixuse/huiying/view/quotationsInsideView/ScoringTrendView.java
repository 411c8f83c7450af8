/*
 * Draws a score line chart. drawTop paints a legend mark and title in the top-left corner.
 * drawData lays out six horizontal lines, a left axis of labels from 0 up to a rounded maximum,
 * and one point per ScoringData entry, joined in list order. onMeasure stores width and height,
 * which set every position, and setData keeps the passed list and calls invalidate so the next
 * onDraw plots it. The single paint and rect are reused throughout, so each step sets its own
 * color and text size first.
 */
package nom.amixuse.huiying.view.quotationsInsideView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.List;
import java.util.Locale;

import nom.amixuse.huiying.utils.ScreenUtils;

/**
 * 综合评估分的，折线图
 *
 */

public class ScoringTrendView extends RelativeLayout {

    public int width, height;

    public Paint paint = new Paint();
    public Rect rect = new Rect();

    public ScoringTrendView(Context context) {
        super(context);
        this.setWillNotDraw(false);
        init(context);
    }

    public ScoringTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setWillNotDraw(false);
        init(context);
    }

    public ScoringTrendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setWillNotDraw(false);
        init(context);
    }

    private void init(Context context) {
        paint.setAntiAlias(true);
    }

    /**
     * One plotted entry: data is the score that sets a point's height, and date is the text shown
     * under the point when its index is odd.
     */
    public static class ScoringData {
        //评分
        public float data;
        //txt说明
        public String date;

        public float getData() {
            return data;
        }

        public String getDate() {
            return date;
        }

        public void setData(float data) {
            this.data = data;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }

    public List<ScoringData> data;


    private void drawData(Canvas canvas) {
        float top = ScreenUtils.dip2px(getContext(), 20.0F);
        // The height below the 20dp header is split into seven equal steps: the first is skipped,
        // five hold the data range and the last is left for dates. A top of 60px and a height of
        // 760 give steps of 100, grid lines from 160 to 560 and the bottom line at 660.
        float space = ((float) height - top) / 7;
        float start = top + space;

        //网格线
        paint.setColor(Color.parseColor("#222733"));
        for (int i = 0; i < 5; ++i) {
            // Lines start at 8% of the width, leaving the left strip for axis labels right-aligned
            // at 6%.
            canvas.drawLine(width * 0.08f, start + i * space, width, start + i * space, paint);
        }
        //底线
        float dataHeight = space * 5;
        float bottomY = start + dataHeight;
        paint.setColor(Color.parseColor("#474E61"));
        canvas.drawLine(width * 0.08f, bottomY, width, bottomY, paint);

        //没有数据时只绘制网格
        if (data == null || data.size() == 0) {
            return;
        }

        //最大评分值
        float maxScore = 0f;
        for (int k = 0; k < data.size(); ++k) {
            if (data.get(k).getData() > maxScore) {
                maxScore = data.get(k).getData();
            }
        }
        //向上取到第一个能被20整除的数字，设置为maxScore
        for (float i = Math.max(1f, (float) Math.ceil(maxScore)); i >= 0; i += 1) {
            if (i % 20 == 0) {
                maxScore = i;
                break;
            }
        }
        //假设能被20整除的数字为maxScore=200，那么 4/5 为160 3/5 为120 2/5 为80 1/5 为40 0/5 为0
        String max = String.format(Locale.getDefault(), "%.0f", maxScore);
        String four = String.format(Locale.getDefault(), "%.0f", maxScore * 4 / 5f);
        String three = String.format(Locale.getDefault(), "%.0f", maxScore * 3 / 5f);
        String two = String.format(Locale.getDefault(), "%.0f", maxScore * 2 / 5f);
        String one = String.format(Locale.getDefault(), "%.0f", maxScore / 5f);
        String zero = "0";
        paint.setColor(Color.parseColor("#777777"));
        paint.setTextSize(ScreenUtils.sp2px(getContext(), 11.0F));

        paint.getTextBounds(zero, 0, zero.length(), rect);
        // Each label is right-aligned at 6% of the width and shifted down half its height so it
        // centers on its line, from 0 on the bottom line up to maxScore on the top one.
        canvas.drawText(zero, width * 0.06f - rect.width(), rect.height() / 2f + bottomY, paint);

        paint.getTextBounds(one, 0, one.length(), rect);
        canvas.drawText(one, width * 0.06f - rect.width(), space * 4 + start + rect.height() / 2f, paint);

        paint.getTextBounds(two, 0, two.length(), rect);
        canvas.drawText(two, width * 0.06f - rect.width(), space * 3 + start + rect.height() / 2f, paint);

        paint.getTextBounds(three, 0, three.length(), rect);
        canvas.drawText(three, width * 0.06f - rect.width(), space * 2 + start + rect.height() / 2f, paint);

        paint.getTextBounds(four, 0, four.length(), rect);
        canvas.drawText(four, width * 0.06f - rect.width(), space + start + rect.height() / 2f, paint);

        paint.getTextBounds(max, 0, max.length(), rect);
        canvas.drawText(max, width * 0.06f - rect.width(), rect.height() / 2f + start, paint);

        //下标 x
        float baseX = (float) (width * 0.08);
        //总的范围
        float maxX = (float) (width * 0.9);
        //每个数据占两个 span，点位于其中心
        float span = maxX / (data.size() * 2);
        paint.setColor(Color.parseColor("#FC8952"));
        paint.setStrokeWidth(ScreenUtils.dip2px(getContext(), 1.0F));
        //小圆点 大小点交替设置
        for (int i = 0; i < data.size(); ++i) {
            //画线，最后一个点之后没有线
            if (i != data.size() - 1) {
                paint.setColor(Color.parseColor("#FC8952"));
                // Point i sits at baseX + (2i + 1) * span, and its y runs from start at maxScore
                // down to bottomY at 0. With width 1000 and five entries, span is 90, so x is 170,
                // 350, 530, 710 and 890. A score of 50 against maxScore 100 lands midway down.
                float trueLeft = i * span * 2 + baseX + span;
                float trueTop = start + (1 - data.get(i).getData() / maxScore) * dataHeight;
                float trueRight = (i + 1) * span * 2 + baseX + span;
                float trueBottom = start + (1 - data.get(i + 1).getData() / maxScore) * dataHeight;
                // Segments are drawn before the dots in the same pass, so each dot is painted over
                // the ends of both lines touching it.
                canvas.drawLine(trueLeft, trueTop, trueRight, trueBottom, paint);
            }
            //画点，大点放在外层，小点放在内层
            if (i % 2 == 0) {
                paint.setColor(Color.parseColor("#FC8952"));
                float trueLeft = i * span * 2 + baseX + span;
                float trueTop = start + (1 - data.get(i).getData() / maxScore) * dataHeight;
                canvas.drawCircle(trueLeft, trueTop, ScreenUtils.dip2px(getContext(), 2.0F), paint);
                paint.setColor(Color.parseColor("#FFFFFF"));
                canvas.drawCircle(trueLeft, trueTop, ScreenUtils.dip2px(getContext(), 1.0F), paint);
            } else {
                paint.setColor(Color.parseColor("#FC8952"));
                float trueLeft = i * span * 2 + baseX + span;
                float trueTop = start + (1 - data.get(i).getData() / maxScore) * dataHeight;
                canvas.drawCircle(trueLeft, trueTop, ScreenUtils.dip2px(getContext(), 3.0F), paint);
                paint.setColor(Color.parseColor("#FFFFFF"));
                canvas.drawCircle(trueLeft, trueTop, ScreenUtils.dip2px(getContext(), 2.0F), paint);
            }
            // Dates appear only under odd-indexed points, centered on them one text height below
            // the bottom line; a null date leaves that slot empty.
            if (i % 2 != 0) {
                //底部的 txt，日期
                if (data.get(i).getDate() != null) {
                    paint.setColor(Color.parseColor("#777777"));
                    paint.getTextBounds(data.get(i).getDate(), 0, data.get(i).getDate().length(), rect);
                    canvas.drawText(data.get(i).getDate(), i * span * 2 + baseX + span - rect.width() / 2f, rect.height() + bottomY, paint);
                }
            }
        }
    }

    private void drawTop(Canvas canvas) {
        paint.setColor(Color.parseColor("#FC8952"));
        // A 2dp-tall bar crossed by a 9dp orange disc under a 7dp white disc forms the legend
        // mark, in the same orange as the chart line.
        canvas.drawRect(ScreenUtils.dip2px(getContext(), 30.0F), ScreenUtils.dip2px(getContext(), 9.0F), ScreenUtils.dip2px(getContext(), 62.0F), ScreenUtils.dip2px(getContext(), 11.0F), paint);
        canvas.drawCircle(ScreenUtils.dip2px(getContext(), 46.0F), ScreenUtils.dip2px(getContext(), 10.0F), ScreenUtils.dip2px(getContext(), 9.0F), paint);
        paint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawCircle(ScreenUtils.dip2px(getContext(), 46.0F), ScreenUtils.dip2px(getContext(), 10.0F), ScreenUtils.dip2px(getContext(), 7.0F), paint);

        paint.setColor(Color.parseColor("#CCCCCC"));
        paint.setTextSize(ScreenUtils.sp2px(getContext(), 13.0F));
        paint.getTextBounds("综合评估分", 0, "综合评估分".length(), rect);
        canvas.drawText("综合评估分", ScreenUtils.dip2px(getContext(), 72.0F), ScreenUtils.dip2px(getContext(), 9.0F) + (float) rect.height() / 2, paint);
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
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * @param data 外界使用时，传入 scoringDataList
     */
    public void setData(List<ScoringData> data) {
        this.data = data;

        invalidate();
    }
}
