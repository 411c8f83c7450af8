/*
 * A plain View that adds no drawing of its own; it only records its measured size in mWidth and
 * mHeight.
 */
package nom.amixuse.huiying.view.quotationsInsideView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * description：小K线图，尚未绘制内容
 */

public class SmallKChartView extends View {
    public int mWidth;
    public int mHeight;

    public SmallKChartView(Context context) {
        super(context);
    }

    public SmallKChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmallKChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both sizes come straight from the measure specs whatever their mode, so an upper bound
        // from the parent becomes the view's full size.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
    }
}
