/*
 * Draws its text with a three-color horizontal gradient that slides across the view in a loop.
 * onSizeChanged builds the gradient and matrix from the width, and each onDraw moves the matrix
 * and schedules the next draw 100 ms later.
 */
package nom.amixuse.huiying.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 自定义textview
 * 重写父类的onDraw和onSizeChanged方法
 * onDraw中定时平移渐变色的matrix
 *
 */

public class MyTextView extends TextView {

    public int width;
    /**
     * Gradient colors, start to end, laid out at stops 0, 0.5 and 1.
     */
    public int ints[]= {0xFFE538E8, 0xFFFEB5FF, 0xFFE538E8};
    public Matrix matrix;
    public Paint paint;
    public int translateWidth;
    public LinearGradient linearGradient;

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyTextView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No gradient exists until the first size change, so nothing animates before layout.
        if (matrix == null) return;
        // With a width of 300 each frame adds 20, and once the sum passes 600 it wraps back, so
        // 620 becomes 20.
        translateWidth += width / 15;
        if (translateWidth > 2 * width) {
            translateWidth -= 2 * width;
        }
        matrix.setTranslate(translateWidth, 0);
        linearGradient.setLocalMatrix(matrix);
        postInvalidateDelayed(100);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != 0) {
            width = w;
        } else {
            width = this.getMeasuredWidth();
        }
        paint = this.getPaint();
        // The gradient spans one width to the left of the view, and clamping repeats its end
        // colors beyond that, so shifting it by up to twice the width sweeps the band across the
        // text.
        linearGradient = new LinearGradient(-width, 0, 0, 0, ints, new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        paint.setColor(Color.BLACK);
        matrix = new Matrix();
    }

    /**
     * Takes effect only when onSizeChanged next rebuilds the gradient.
     */
    public void setColorStyle(int[] ints) {
        this.ints=ints;
    }
}
