/*
 * Shows a signed money amount inside a colored ring, with a name underneath. init builds a
 * vertical stack and adds it centered: a row holding the value text and a unit character sits
 * above the name text. setData stores the amount, picks a unit, formats the text and invalidates
 * the view so that onDraw runs. onDraw reads the sign of num to color the ring and both number
 * texts. It draws the ring from the size saved in onMeasure.
 */
package nom.amixuse.huiying.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import nom.amixuse.huiying.utils.MyLog;

import nom.amixuse.huiying.R;

public class HomeCapitalView extends LinearLayout {
    public static String TAG = "CapitalView";
    /**
     * Stroke width of the ring in px, read from the ringWidth attribute.
     */
    public int ringWidth;
    public int upColor;
    public int downColor;
    public Paint circlePaint = new Paint();
    /**
     * Last amount passed to setData. Only its sign is read when drawing, and zero counts as up.
     */
    public long num = 0;
    public TextView tvName, tvNum, tvNum2;
    public int width, height;

    public HomeCapitalView(Context context) {
        super(context);
        MyLog.e(TAG, "第一个构造函数");
        // LinearLayout skips onDraw by default, so without this call the ring would never be
        // drawn.
        setWillNotDraw(false);
        init(context, null);
    }

    public HomeCapitalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MyLog.e(TAG, "第二个构造函数");
        setWillNotDraw(false);
        init(context, attrs);
    }

    public HomeCapitalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MyLog.e(TAG, "第三个构造函数");
        setWillNotDraw(false);
        init(context, attrs);
    }

    private int dip2px(int dpValue) {
        Resources r = getContext().getResources();
        float density = r.getDisplayMetrics().density;
        // Rounds half away from zero: 3 dp at density 2.75 gives 8.25 + 0.5, which truncates to 8
        // px.
        return (int) (dpValue * density + (dpValue >= 0 ? 1 : -1) * 0.5f);
    }

    private void init(Context context, AttributeSet attrs) {
        MyLog.e(TAG, "初始化，获取配置文件的值");
        // Sizes come back in px, with defaults of 2 px for the ring, 14 px for the number and 12 px
        // for the name.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeCapitalView);
        ringWidth = mTypedArray.getDimensionPixelSize(R.styleable.HomeCapitalView_ringWidth, 2);
        upColor = mTypedArray.getColor(R.styleable.HomeCapitalView_upColor, Color.parseColor("#E93030"));
        downColor = mTypedArray.getColor(R.styleable.HomeCapitalView_downColor, Color.parseColor("#31A438"));
        float numTextSize = mTypedArray.getDimension(R.styleable.HomeCapitalView_numTextSize, 14);
        float capitalNameSize = mTypedArray.getDimension(R.styleable.HomeCapitalView_capitalNameSize, 12);
        MyLog.e(TAG, "numTextSize：" + numTextSize);
        MyLog.e(TAG, "capitalNameSize：" + capitalNameSize);
        mTypedArray.recycle();
        //圆环的画笔
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE);

        LinearLayout linearLayout = new LinearLayout(getContext());
        LinearLayout layout = new LinearLayout(getContext());

        tvNum = new TextView(getContext());
        tvNum2 = new TextView(getContext());
        tvName = new TextView(getContext());

        linearLayout.setOrientation(HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        // tvNum2 sits to the right of tvNum and carries the unit character, so the two read as one
        // value.
        linearLayout.addView(tvNum);
        linearLayout.addView(tvNum2);

        layout.setOrientation(VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(linearLayout);
        layout.addView(tvName);

        tvNum.getPaint().setFakeBoldText(true);
        tvNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, numTextSize);//大数字
        tvNum2.setTextSize(TypedValue.COMPLEX_UNIT_PX, numTextSize);//万/亿字
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, capitalNameSize);//下方的名称
        tvName.setTextColor(Color.parseColor("#4D4D4D"));
        tvName.setGravity(Gravity.CENTER);
        tvName.setPadding(0, dip2px(3), 0, 0);

        setGravity(Gravity.CENTER);

        addView(layout);

        tvNum.setText("0");
        tvName.setText("--");
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (num >= 0) {
            circlePaint.setColor(upColor);
            tvNum.setTextColor(upColor);
            tvNum2.setTextColor(upColor);
        } else {
            circlePaint.setColor(downColor);
            tvNum.setTextColor(downColor);
            tvNum2.setTextColor(downColor);
        }
        circlePaint.setStrokeWidth(ringWidth);
        MyLog.e(TAG, "画圆环，width：" + width);
        MyLog.e(TAG, "height：" + height);
        MyLog.e(TAG, "ringWidth：" + ringWidth);
        MyLog.e(TAG, "upColor：" + upColor);
        MyLog.e(TAG, "downColor：" + downColor);
        // The radius is (width - ringWidth) / 2, so the stroke, which is centered on the path,
        // stays inside the width: width 200 and ringWidth 4 give radius 98 and an outer edge at
        // 100. Height only sets the center, so the whole ring shows only when height is at least
        // width.
        canvas.drawCircle(width / 2f, height / 2f, (width - ringWidth) / 2f, circlePaint);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the spec sizes as given, whatever the mode. The ring geometry in onDraw depends on
        // these fields.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * 设置资金流向数据
     *
     * @param num  大数字
     * @param name 资金流向名称
     */
    public void setData(String name, long num) {
        this.num = num;
        // The redraw is what recolors the texts, because text colors are set in onDraw and not
        // here.
        invalidate();
        // Magnitudes from 10,000 up to, but not including, 100,000,000 are shown in 万 with two
        // decimals, so 123456 becomes 12.35 万. The decimal separator follows the default locale.
        if (num >= 10000 && num < 100000000 || num <= -10000 && num > -100000000) {
            tvNum.setText(String.format(Locale.getDefault(), "%.2f", (float) num / 10000f));
            tvNum2.setText("万");
        } else if (num < 100000000 && num > -100000000) {
            tvNum.setText(String.valueOf(num));
            tvNum2.setText("");
        } else {
            tvNum.setText(String.format(Locale.getDefault(), "%.2f", (float) num / 100000000f));
            tvNum2.setText("亿");
        }

        tvName.setText(name);
    }

}
