package com.github.zaldavex.kchartlib.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.zaldavex.kchartlib.chart.entity.IMinuteLine;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Intraday minute chart: the price line (and, unless the stock is an index, the average-price
 * line) around the previous close, and the volume bars below, from the session start to its end
 * with the lunch break left out. The price scale is symmetric around the previous close and
 * reaches the largest distance of any point from it.
 */
public class MinuteChartView extends View {
    public List<? extends IMinuteLine> points = new ArrayList<>();
    public Date startTime, endTime, firstEndTime, secondStartTime;
    public float preClose;
    /** Volume area height against a price area of 3. */
    public float scVolY = 1;
    public boolean isIndex;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dateRowHeight;

    public MinuteChartView(Context context) {
        this(context, null);
    }

    public MinuteChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        dateRowHeight = 20 * density;
        textPaint.setTextSize(10 * density);
        textPaint.setColor(Color.GRAY);
        paint.setStrokeWidth(density);
    }

    /**
     * The points of one session and its times: start, end, and the lunch break from firstEndTime
     * to secondStartTime (either may be null: no break).
     */
    public void initData(List<? extends IMinuteLine> points, Date startTime, Date endTime, Date firstEndTime,
                         Date secondStartTime, float preClose) {
        this.points = points;
        this.startTime = startTime;
        this.endTime = endTime;
        this.firstEndTime = firstEndTime;
        this.secondStartTime = secondStartTime;
        this.preClose = preClose;
        invalidate();
    }

    public void setScVolY(float scVolY) {
        this.scVolY = scVolY;
        invalidate();
    }

    /** An index has no average price, so its line is not drawn. */
    public void setIndex(boolean isIndex) {
        this.isIndex = isIndex;
        invalidate();
    }

    /** Trading minutes from the start to the time, less the lunch break once it is over. */
    private float minutes(Date time) {
        long ms = time.getTime() - startTime.getTime();
        if (firstEndTime != null && secondStartTime != null && !time.before(secondStartTime)) {
            ms -= secondStartTime.getTime() - firstEndTime.getTime();
        }
        return ms / 60000f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (points == null || points.isEmpty() || startTime == null || endTime == null) {
            return;
        }
        float width = getWidth();
        float chartBottom = getHeight() - dateRowHeight;
        float priceBottom = chartBottom * 3 / (3 + scVolY);
        float volTop = priceBottom + dateRowHeight / 2;
        float total = Math.max(1, minutes(endTime));
        float range = 0, volMax = 0;
        for (IMinuteLine p : points) {
            range = Math.max(range, Math.abs(p.getPrice() - preClose));
            if (!isIndex) range = Math.max(range, Math.abs(p.getAvgPrice() - preClose));
            volMax = Math.max(volMax, p.getVolume());
        }
        if (range == 0) range = preClose == 0 ? 1 : Math.abs(preClose) * 0.01f;
        float scale = priceBottom / (2 * range);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        paint.setPathEffect(new DashPathEffect(new float[]{8, 8}, 0));
        canvas.drawLine(0, priceBottom / 2, width, priceBottom / 2, paint);
        paint.setPathEffect(null);
        Path price = new Path(), avg = new Path();
        float barWidth = Math.max(1, width / total * 0.6f);
        float last = preClose;
        for (int i = 0; i < points.size(); i++) {
            IMinuteLine p = points.get(i);
            float x = minutes(p.getDate()) * width / total;
            float y = (preClose + range - p.getPrice()) * scale;
            float ay = (preClose + range - p.getAvgPrice()) * scale;
            if (i == 0) {
                price.moveTo(x, y);
                avg.moveTo(x, ay);
            } else {
                price.lineTo(x, y);
                avg.lineTo(x, ay);
            }
            paint.setColor(p.getPrice() >= last ? Color.parseColor("#E94B4B") : Color.parseColor("#2DB36A"));
            if (volMax > 0) {
                canvas.drawRect(x - barWidth / 2, chartBottom - p.getVolume() * (chartBottom - volTop) / volMax, x + barWidth / 2, chartBottom, paint);
            }
            last = p.getPrice();
        }
        paint.setColor(Color.parseColor("#4A90E2"));
        canvas.drawPath(price, paint);
        if (!isIndex) {
            paint.setColor(Color.parseColor("#F5A623"));
            canvas.drawPath(avg, paint);
        }
        float text = textPaint.getTextSize();
        canvas.drawText(String.format(Locale.CHINA, "%.2f", preClose + range), 0, text, textPaint);
        canvas.drawText(String.format(Locale.CHINA, "%.2f", preClose - range), 0, priceBottom - 2, textPaint);
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm", Locale.CHINA);
        canvas.drawText(hm.format(startTime), 0, getHeight() - 4, textPaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        if (preClose != 0) {
            canvas.drawText(String.format(Locale.CHINA, "%.2f%%", range * 100 / preClose), width, text, textPaint);
        }
        canvas.drawText(hm.format(endTime), width, getHeight() - 4, textPaint);
        textPaint.setTextAlign(Paint.Align.LEFT);
    }
}
