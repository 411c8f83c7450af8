package com.github.zaldavex.kchartlib.chart;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.zaldavex.kchartlib.chart.entity.ICandle;
import com.github.zaldavex.kchartlib.chart.formatter.DateFormatter;

/**
 * K-line chart: draws the adapter's candles (red when the close is not below the open), their
 * MA5/MA10/MA20 lines and, unless it is a single chart, a volume area below, with a date row at
 * the bottom. The newest bar sits at the right; dragging shows older bars, a long press selects
 * the bar under the finger, a pinch changes the candle width.
 * <p>
 * The price scale spans the visible bars only: its top is their highest high (or MA value) and
 * its bottom their lowest low (see {@link #calculateValue()} and {@link #getMainY(float)}).
 */
public class BaseKChartView extends View {
    public BaseKChartAdapter adapter;
    public DateFormatter dateTimeFormatter = new DateFormatter();
    public int gridRows = 4, gridColumns = 4;
    public boolean scrollEnable = true, scaleEnable = true, singleChart, loading, loadingMore;
    /** Candle width factor, 0.5 to 2. */
    public float mScaleX = 1;
    /** How many bars the newest one is scrolled out past the right edge. */
    public int scroll;
    public int selectedIndex = -1;
    /** The visible bars, by adapter position, and the scale computed over them. */
    public int startIndex, stopIndex;
    public float mainMaxValue, mainMinValue, volMaxValue;
    public final RectF mainRect = new RectF(), volRect = new RectF();
    public String indexName = "", childIndexName = "";
    public OnSelectedChangedListener selectedListener;
    public int candleRedColor = Color.parseColor("#E94B4B"), candleGreenColor = Color.parseColor("#2DB36A");
    public int ma5Color = Color.parseColor("#F5A623"), ma10Color = Color.parseColor("#4A90E2"), ma20Color = Color.parseColor("#BD10E0");
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint gridPaint = new Paint();
    private final float candleWidth, dateRowHeight;
    private float dragRemainder;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            setScroll(scroll);
            invalidate();
        }
    };

    public BaseKChartView(Context context) {
        this(context, null);
    }

    public BaseKChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        candleWidth = 8 * density;
        dateRowHeight = 20 * density;
        textPaint.setTextSize(10 * density);
        textPaint.setColor(Color.GRAY);
        gridPaint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(density);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent down, MotionEvent move, float dx, float dy) {
                if (selectedIndex >= 0) {
                    select(move.getX());
                } else if (scrollEnable) {
                    dragBy(-dx);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                select(e.getX());
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(mScaleX * detector.getScaleFactor());
                return true;
            }
        });
    }

    public void setAdapter(BaseKChartAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        scroll = 0;
        selectedIndex = -1;
        invalidate();
    }

    public void setDateTimeFormatter(DateFormatter formatter) {
        dateTimeFormatter = formatter;
    }

    public void setGridRows(int rows) {
        gridRows = rows;
    }

    public void setGridColumns(int columns) {
        gridColumns = columns;
    }

    public void setScrollEnable(boolean enable) {
        scrollEnable = enable;
    }

    public void setScaleEnable(boolean enable) {
        scaleEnable = enable;
    }

    /** Hides the data until {@link #refreshComplete()}. */
    public void showLoading() {
        loading = true;
        invalidate();
    }

    /** Shows the data again and lets the next drag to the oldest bar ask for more. */
    public void refreshComplete() {
        loading = false;
        loadingMore = false;
        invalidate();
    }

    public void zoom(float scale) {
        mScaleX = Math.max(0.5f, Math.min(2f, scale));
        setScroll(scroll);
        invalidate();
    }

    /** The candle width factor (not the view's own scale). */
    @Override
    public float getScaleX() {
        return mScaleX;
    }

    public void setScroll(int scroll) {
        this.scroll = Math.max(0, Math.min(scroll, maxScroll()));
    }

    public int maxScroll() {
        int count = adapter == null ? 0 : adapter.getCount();
        return Math.max(0, count - visibleCount());
    }

    private int visibleCount() {
        return Math.max(1, (int) (getWidth() / (candleWidth * mScaleX)));
    }

    private void dragBy(float dx) {
        float width = candleWidth * mScaleX;
        dragRemainder += dx;
        int step = (int) (dragRemainder / width);
        if (step == 0) {
            return;
        }
        dragRemainder -= step * width;
        setScroll(scroll + step);
        if (step > 0 && scroll == maxScroll() && !loadingMore) {
            loadingMore = true;
            onScrollLeftEnd();
        } else if (step < 0 && scroll == 0) {
            onScrollRightEnd();
        }
        invalidate();
    }

    private void select(float x) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int index = Math.max(startIndex, Math.min(stopIndex, startIndex + (int) (x / (candleWidth * mScaleX))));
        if (index != selectedIndex) {
            selectedIndex = index;
            invalidate();
            onSelectedChanged(index);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scaleEnable) {
            scaleDetector.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragRemainder = 0;
            if (selectedIndex >= 0) {
                selectedIndex = -1;
                invalidate();
                onSelectionEnd();
            } else {
                onScrollEnd();
            }
        }
        return true;
    }

    /** The user dragged to the oldest bar; called once until {@link #refreshComplete()}. */
    protected void onScrollLeftEnd() {
    }

    /** The user dragged back to the newest bar. */
    protected void onScrollRightEnd() {
    }

    /** A drag ended. */
    protected void onScrollEnd() {
    }

    protected void onSelectedChanged(int index) {
        if (selectedListener != null) {
            selectedListener.onSelectedChanged(this, adapter.getItem(index), index);
        }
    }

    protected void onSelectionEnd() {
        if (selectedListener != null) {
            selectedListener.onSelectionEnd();
        }
    }

    /**
     * Lays out the areas and computes the visible bars and their scale: the highest high and
     * lowest low (MA values above 0 count too) and the highest volume. Equal top and bottom are
     * spread by 5% so the scale has height.
     */
    public void calculateValue() {
        float bottom = getHeight() - dateRowHeight;
        mainRect.set(0, 0, getWidth(), singleChart ? bottom : bottom * 0.75f);
        volRect.set(0, mainRect.bottom + (singleChart ? 0 : dateRowHeight), getWidth(), bottom);
        int count = adapter == null ? 0 : adapter.getCount();
        stopIndex = count - 1 - scroll;
        startIndex = Math.max(0, stopIndex - visibleCount() + 1);
        mainMaxValue = -Float.MAX_VALUE;
        mainMinValue = Float.MAX_VALUE;
        volMaxValue = 0;
        for (int i = startIndex; i <= stopIndex; i++) {
            ICandle c = (ICandle) adapter.getItem(i);
            mainMaxValue = Math.max(mainMaxValue, c.getHigh());
            mainMinValue = Math.min(mainMinValue, c.getLow());
            for (float ma : new float[]{c.getMA5Price(), c.getMA10Price(), c.getMA20Price()}) {
                if (ma > 0) {
                    mainMaxValue = Math.max(mainMaxValue, ma);
                    mainMinValue = Math.min(mainMinValue, ma);
                }
            }
            volMaxValue = Math.max(volMaxValue, c.getVol());
        }
        if (mainMaxValue == mainMinValue) {
            float pad = Math.abs(mainMaxValue) * 0.05f;
            mainMaxValue += pad == 0 ? 1 : pad;
            mainMinValue -= pad == 0 ? 1 : pad;
        }
    }

    /** The y of a price in the main area: the scale's top at its top, its bottom at its bottom. */
    public float getMainY(float value) {
        return mainRect.top + (mainMaxValue - value) * mainRect.height() / (mainMaxValue - mainMinValue);
    }

    public float getVolY(float value) {
        return volMaxValue == 0 ? volRect.bottom : volRect.bottom - value * volRect.height() / volMaxValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        calculateValue();
        for (int i = 1; i < gridRows; i++) {
            float y = mainRect.top + mainRect.height() * i / gridRows;
            canvas.drawLine(0, y, getWidth(), y, gridPaint);
        }
        for (int i = 1; i < gridColumns; i++) {
            float x = getWidth() * (float) i / gridColumns;
            canvas.drawLine(x, mainRect.top, x, mainRect.bottom, gridPaint);
        }
        if (loading || adapter == null || adapter.getCount() == 0) {
            return;
        }
        float width = candleWidth * mScaleX;
        for (int i = startIndex; i <= stopIndex; i++) {
            ICandle c = (ICandle) adapter.getItem(i);
            float x = (i - startIndex + 0.5f) * width;
            paint.setColor(c.getClose() >= c.getOpen() ? candleRedColor : candleGreenColor);
            canvas.drawLine(x, getMainY(c.getHigh()), x, getMainY(c.getLow()), paint);
            float top = getMainY(Math.max(c.getOpen(), c.getClose()));
            canvas.drawRect(x - width * 0.35f, top, x + width * 0.35f, Math.max(top + 1, getMainY(Math.min(c.getOpen(), c.getClose()))), paint);
            if (!singleChart) {
                canvas.drawRect(x - width * 0.35f, getVolY(c.getVol()), x + width * 0.35f, volRect.bottom, paint);
            }
            if (i > startIndex) {
                ICandle p = (ICandle) adapter.getItem(i - 1);
                drawMa(canvas, x - width, p.getMA5Price(), x, c.getMA5Price(), ma5Color);
                drawMa(canvas, x - width, p.getMA10Price(), x, c.getMA10Price(), ma10Color);
                drawMa(canvas, x - width, p.getMA20Price(), x, c.getMA20Price(), ma20Color);
            }
        }
        float text = textPaint.getTextSize();
        canvas.drawText(String.format("%.2f", mainMaxValue), 0, mainRect.top + text, textPaint);
        canvas.drawText(String.format("%.2f", mainMinValue), 0, mainRect.bottom - 2, textPaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(indexName, getWidth(), mainRect.top + text, textPaint);
        canvas.drawText(dateTimeFormatter.format(adapter.getDate(stopIndex)), getWidth(), getHeight() - 4, textPaint);
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(dateTimeFormatter.format(adapter.getDate(startIndex)), 0, getHeight() - 4, textPaint);
        if (!singleChart) {
            canvas.drawText(childIndexName, 0, volRect.top - 2, textPaint);
        }
        if (selectedIndex >= startIndex && selectedIndex <= stopIndex) {
            float x = (selectedIndex - startIndex + 0.5f) * width;
            float y = getMainY(((ICandle) adapter.getItem(selectedIndex)).getClose());
            canvas.drawLine(x, mainRect.top, x, singleChart ? mainRect.bottom : volRect.bottom, textPaint);
            canvas.drawLine(0, y, getWidth(), y, textPaint);
        }
    }

    private void drawMa(Canvas canvas, float x1, float v1, float x2, float v2, int color) {
        if (v1 > 0 && v2 > 0) {
            paint.setColor(color);
            canvas.drawLine(x1, getMainY(v1), x2, getMainY(v2), paint);
        }
    }

    public void setOnSelectedChangedListener(OnSelectedChangedListener listener) {
        selectedListener = listener;
    }

    /** A long press selected a bar (point is the adapter's item), and the press ended. */
    public interface OnSelectedChangedListener {
        void onSelectionEnd();

        void onSelectedChanged(BaseKChartView view, Object point, int index);
    }
}
