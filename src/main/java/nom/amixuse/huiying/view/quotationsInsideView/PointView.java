/*
 * Draws a ring marker on a thin horizontal bar: the bar spans the full width through the vertical
 * middle, and the ring's outer diameter equals the view height. The colour comes from the
 * pointColor attribute, defaulting to color_theme_orange, and setColor changes it and redraws.
 */
package nom.amixuse.huiying.view.quotationsInsideView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import nom.amixuse.huiying.utils.ScreenUtils;

import nom.amixuse.huiying.R;

public class PointView extends View {
    public int color;
    public int height;
    public float iHeight;
    public Paint paint;
    public int width;

    public PointView(Context context) {
        // A null attribute set still lets init read the styled defaults.
        this(context, null);
    }

    public PointView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint = new Paint();
        init(context, attributeSet);
    }

    public PointView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.paint = new Paint();
        init(context, attributeSet);
    }

    private void init(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.PointView);
        this.color = obtainStyledAttributes.getColor(R.styleable.PointView_pointColor, context.getResources().getColor(R.color.color_theme_orange));
        this.iHeight = obtainStyledAttributes.getDimension(R.styleable.PointView_pointHeight, 1.0f);
        obtainStyledAttributes.recycle();
        this.paint.setAntiAlias(true);
        this.paint.setColor(this.color);
        this.paint.setStrokeWidth((float) ScreenUtils.dip2px(context, 1.0f));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The colour is set again on each draw because the white inner circle below leaves the
        // shared Paint white.
        this.paint.setColor(this.color);
        // The bar is height / 12 thick and centred, so height 24 gives a bar from 11 to 13.
        canvas.drawRect(0.0f, (((float) this.height) / 2.0f) - (((float) this.height) / 24.0f), (float) this.width, (((float) this.height) / 2.0f) + (((float) this.height) / 24.0f), this.paint);
        float centerX = ((float) this.width) / 2.0f;
        float centerY = ((float) this.height) / 2.0f;
        float diameter = (float) this.height;
        canvas.drawCircle(centerX, centerY, diameter / 2.0f, this.paint);
        this.paint.setColor(Color.parseColor("#FFFFFF"));
        // The white disc's radius is height / 2 - height / 12, so height 24 gives 12 - 2 = 10 and
        // a ring 2 wide, as thick as the bar.
        canvas.drawCircle(((float) this.width) / 2.0f, ((float) this.height) / 2.0f, (((float) this.height) / 2.0f) - (((float) this.height) / 12.0f), this.paint);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Spec sizes are used as given; onDraw reads these fields, so a zero spec gives an empty
        // drawing.
        this.width = View.MeasureSpec.getSize(widthMeasureSpec);
        this.height = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(this.width, this.height);
    }
}
