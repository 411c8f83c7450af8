/*
 * Draws a small market card with a name at the top start and a colored percent badge at the top
 * end. Below them are an intraday line chart with a filled area, a dashed midline and a rounded
 * light-grey border. setData stores the series, the change value and the max, updates both texts
 * and invalidates the view. onDraw then scales each point against max around a midline below the
 * badge, using the width and height saved in onMeasure. The sign of the change picks the badge
 * background and the fill gradient. The gradients and corner boxes are built on the first draw and
 * reused after that.
 */
package nom.amixuse.huiying.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nom.amixuse.huiying.R;

/**
 * 首页行情曲线图
 */
public class HomeMarketChartView extends RelativeLayout {
    public static String TAG = "HomeMarketChartView";
    /**
     * width and height come from onMeasure. radius is the corner radius in px and defaults to 5
     * dp.
     */
    public int width, height, radius;
    public Paint paint1 = new Paint(), paint2 = new Paint();
    public TextView tvName, tvUpDown;
    public float upDown;
    public float dotted;
    public List<Float> data = new ArrayList<>();
    /**
     * Horizontal step between points, set to width / 240 so that 240 points fill the width.
     */
    public float itemWidth;
    public Path path;
    public LinearGradient linearGradientRed, linearGradientGreen;
    public RectF topLeftRect, topRightRect, bottomLeftRect, bottomRightRect;
    /**
     * Scale for the series: a value equal to max reaches the bottom of the badge. setData also
     * stores min.
     */
    public float max, min;

    public HomeMarketChartView(Context context) {
        super(context);
        // RelativeLayout skips onDraw by default, and this call lets the chart and border be
        // drawn.
        setWillNotDraw(false);
        init(context, null);
    }

    public HomeMarketChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        init(context, attrs);
    }

    public HomeMarketChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        init(context, attrs);
    }

    private int dip2px(double dpValue) {
        Resources r = getContext().getResources();
        float density = r.getDisplayMetrics().density;
        return (int) (dpValue * density + (dpValue >= 0 ? 1 : -1) * 0.5f);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeMarketChartView);
        // getDimensionPixelOffset truncates the attribute to whole px. The default is already
        // converted from 5 dp.
        radius = mTypedArray.getDimensionPixelOffset(R.styleable.HomeMarketChartView_chartRadius, dip2px(5));
        mTypedArray.recycle();

        paint1.setAntiAlias(true);
        paint2.setAntiAlias(true);
        path = new Path();

        tvName = new TextView(context);
        tvName.setTextColor(Color.parseColor("#666666"));
        tvName.setTextSize(11f);
        // The name keeps the default top-start position, inset 6 dp by the margins set next.
        addView(tvName);
        ((LayoutParams) tvName.getLayoutParams()).setMargins(dip2px(6), dip2px(6), 0, 0);

        tvUpDown = new TextView(context);

        tvUpDown.setPadding(dip2px(4), dip2px(2), dip2px(4), dip2px(2));
        tvUpDown.setTextColor(Color.WHITE);
        tvUpDown.setTextSize(12f);
        // addView must run first, because it gives the view the RelativeLayout params that the
        // next two lines cast and adjust to pin the badge to the top-end corner.
        addView(tvUpDown);
        ((LayoutParams) tvUpDown.getLayoutParams()).addRule(ALIGN_PARENT_END);
        ((LayoutParams) tvUpDown.getLayoutParams()).setMargins(0, dip2px(4), dip2px(4), 0);

    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data != null) {
            // With width 480, points are 2 px apart.
            itemWidth = width / 240f;
            // Each gradient spans 0 to the height at first draw and is then kept. It fades from
            // the tint at the top to white at the bottom.
            if (linearGradientRed == null) {
                linearGradientRed = new LinearGradient(0, 0, 0, height,
                        Color.parseColor("#FFCECE"), Color.parseColor("#FFFFFF"), Shader.TileMode.CLAMP);
            }
            if (linearGradientGreen == null) {
                linearGradientGreen = new LinearGradient(0, 0, 0, height,
                        Color.parseColor("#31A426"), Color.parseColor("#FFFFFF"), Shader.TileMode.CLAMP);
            }
            if (upDown >= 0) {
                paint1.setColor(Color.parseColor("#E93030"));
                paint2.setShader(linearGradientRed);
            } else {
                paint1.setColor(Color.parseColor("#31A426"));
                paint2.setShader(linearGradientGreen);
            }

            // The fill outline starts at the left edge at half height and follows the series. It
            // then drops to the bottom corners and closes, so the gradient in paint2 fills the
            // area under the curve.
            path.reset();
            path.moveTo(0, height / 2);
            for (int i = 0; i < data.size() - 1; i++) {
                // A value v maps to y = midline - half * v / max. Here half is (height - badge
                // bottom) / 2 in integer division, and the midline sits half below the badge
                // bottom. With height 100 and badge bottom 20, half is 40 and the midline is 60,
                // so v = max gives 20, v = 0 gives 60 and v = -max gives 100.
                path.lineTo(itemWidth * i + 5, tvUpDown.getBottom() + (height - tvUpDown.getBottom()) / 2
                        - (height - tvUpDown.getBottom()) / 2 * data.get(i + 1) / (max));
            }
            path.lineTo(itemWidth * (data.size() - 1), height);
            path.lineTo(0, height);
            path.close();
            canvas.drawPath(path, paint2);

        }

        paint1.setColor(Color.parseColor("#E93030"));
        paint1.setStrokeWidth(dip2px(1));
        // Each segment joins point i to point i + 1 with the same value-to-y mapping, so n points
        // give n - 1 segments. An empty or single-point series draws no segments.
        for (int i = 0; i < data.size() - 1; i++) {
            canvas.drawLine(itemWidth * i, tvUpDown.getBottom() + (height - tvUpDown.getBottom()) / 2
                            - (height - tvUpDown.getBottom()) / 2 * data.get(i) / max,
                    itemWidth * (i + 1), tvUpDown.getBottom() + (height - tvUpDown.getBottom()) / 2
                            - (height - tvUpDown.getBottom()) / 2 * data.get(i + 1) / (max), paint1);
        }

        paint1.setColor(Color.parseColor("#FFFFFF"));
        // Dashed midline in 7 px steps: i runs 0, 7, 14, 21 and its parity alternates, so the
        // segments switch between transparent and opaque white.
        for (int i = 0; i < width; i += 7) {
            if (i % 2 == 0) {
                paint1.setAlpha(0);
            } else {
                paint1.setAlpha(255);
            }
            canvas.drawLine(i, tvUpDown.getBottom() + (height - tvUpDown.getBottom()) / 2,
                    i + 7, tvUpDown.getBottom() + (height - tvUpDown.getBottom()) / 2, paint1);
        }

        paint1.setColor(Color.parseColor("#F2F2F2"));
        paint1.setStrokeWidth(dip2px(1));
        paint1.setStyle(Paint.Style.STROKE);
        // The straight edges stop radius px short of each corner, and the arcs below fill the
        // gaps.
        canvas.drawLine(radius, 1f, width - radius, 1f, paint1);
        canvas.drawLine(1f, radius, 1f, height - radius, paint1);
        canvas.drawLine(width - 1, radius, width - 1, height - radius, paint1);
        canvas.drawLine(radius, height - 1, width - radius, height - 1, paint1);

        // Each corner box is 2 * radius square, so each 90 degree arc has the border radius and
        // meets the straight edges. The boxes use the width and height at first draw.
        if (topLeftRect == null) {
            topLeftRect = new RectF(1f, 1f, radius * 2 - 1, radius * 2 - 1);
        }
        if (topRightRect == null) {
            topRightRect = new RectF(width - radius * 2 + 1, 1f, width - 1, radius * 2 - 1);
        }
        if (bottomLeftRect == null) {
            bottomLeftRect = new RectF(1f, height - radius * 2 + 1, radius * 2 - 1, height - 1);
        }
        if (bottomRightRect == null) {
            bottomRightRect = new RectF(width - radius * 2 + 1, height - radius * 2 + 1, width - 1, height - 1);
        }
        // Angles start at 0 on the right and sweep clockwise, so 180 is top-left, 270 top-right,
        // 90 bottom-left and 0 bottom-right.
        canvas.drawArc(topLeftRect, 180, 90, false, paint1);
        canvas.drawArc(topRightRect, 270, 90, false, paint1);
        canvas.drawArc(bottomLeftRect, 90, 90, false, paint1);
        canvas.drawArc(bottomRightRect, 0, 90, false, paint1);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Spec sizes are used as given, whatever the mode, and onDraw reads these fields for all
        // of its geometry.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @SuppressLint("SetTextI18n")
    public void setData(String name, float upDown, List<Float> data, final float max, final float min) {
        tvName.setText(name);
        if (upDown >= 0) {
            tvUpDown.setBackgroundResource(R.drawable.red_radius_2dp);
        } else {
            tvUpDown.setBackgroundResource(R.drawable.green_radius_2dp);
        }
        // The value is divided by 100 before display, so 123 shows as 1.23%. The format follows
        // the default locale.
        tvUpDown.setText(String.format(Locale.getDefault(), "%.2f", upDown / 100) + "%");
        this.upDown = upDown;
        // The list reference itself is stored and is read again on every draw.
        this.data = data;
        this.max = max;
        this.min = min;

        invalidate();
    }

}
