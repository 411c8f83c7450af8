/*
 * Draws a 10px circle outline centered at x = 50 and a dashed grey line running from the circle's
 * bottom down to y = 200, inside a fixed 100 by 200 pixel area.
 */
package nom.amixuse.huiying.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 竖直虚线控件，顶部带圆圈
 */
public class VertialLineView extends View {

    public Paint mPaint;
    public Paint mPaint2;
    public DashPathEffect mDashPathEffect;
    public Path mPath;
    public RectF mRectF;

    public VertialLineView(Context context) {
        this(context, null);
    }

    public VertialLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint2 = new Paint();
        mPaint.reset();//重置
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint2.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2f);//设置线宽
        mPaint2.setStrokeWidth(3f);
        mPaint2.setColor(Color.GRAY);
        mPaint.setColor(Color.GRAY);
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);//抗锯齿
        mPaint2.setFlags(Paint.ANTI_ALIAS_FLAG);//抗锯齿
        // Dashes and gaps of 5px each, with the pattern shifted by a phase of 1.
        mDashPathEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        mPaint.setPathEffect(mDashPathEffect);//设置虚线的间隔和点的长度
        mPath = new Path();
        // Bounds of the circle: x 45 to 55, y 0 to 10, so the line starting at (50, 10) touches
        // its bottom.
        mRectF = new RectF(45, 0, 55, 10);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Cleared on each draw so segments from earlier frames don't accumulate in the reused
        // path.
        mPath.reset();
        mPath.moveTo(50, 10);//开始点
        mPath.lineTo(50, 200);//结束点
        canvas.drawOval(mRectF, mPaint2);
        canvas.drawPath(mPath, mPaint);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs and always asks for 100 by 200 pixels, not dp.
        setMeasuredDimension(100, 200);
    }

}
