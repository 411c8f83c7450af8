/*
 * Image view that shows a background picture stretched to its bounds and draws a puzzle piece over
 * it. The piece is scaled to a 50 dp square at (left, top). down and move map a 0–100 progress
 * value onto left across getWidth() minus the piece size, so at 100 the piece's right edge meets
 * the view's right edge. Example: width 1080 at density 3 gives a 150 px piece, and progress 50
 * gives left = 0.5 * 930 = 465. mState records the last gesture phase, but drawing depends only on
 * left and top.
 */
package nom.amixuse.huiying.view.verifyview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import nom.amixuse.huiying.utils.ScreenUtils;

/**
 * 图片验证码第一核心View
 */
public class VerifyCustomView extends AppCompatImageView {
    public Bitmap backgroundBitmap, verifyBitmap;
    public Paint backgroundPaint, verifyPaint;
    /**
     * Gesture phases stored in mState by down, move, loose and reset.
     */
    public static final int STATE_DOWN = 1;
    public static final int STATE_MOVE = 2;
    public static final int STATE_LOOSEN = 3;
    public static final int STATE_RESET = 4;

    public int mState;

    /**
     * left and top are the piece's pixel offsets within this view; getSlideX reports left.
     */
    public int width, left, top;
    public Rect srcRect, disRect;


    public VerifyCustomView(Context context) {
        this(context, null);
    }

    public VerifyCustomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始化画笔
        init();
    }

    private void init() {
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        verifyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        left = 0;
        top = 0;
        //TODO 补方法
    }

    /**
     * @param bitmap 带缩放的bitmap对象
     * @return 缩放后的bitmap对象
     */
    private Bitmap small(Bitmap bitmap) {
        // The piece is always forced to a 50 dp square, whatever the source aspect ratio, matching
        // the 50 dp subtracted in down and move.
        int size = ScreenUtils.dip2px(getContext(), 50f);
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }

    /**
     * 设置背景bitmap
     */
    public void setBackgroundBitmap(Bitmap bitmap) {
        this.backgroundBitmap = bitmap;
        this.setImageBitmap(bitmap);
        // FIT_XY stretches the background to fill the whole view, so piece coordinates line up
        // with the view's own pixels.
        this.setScaleType(ImageView.ScaleType.FIT_XY);
        invalidate();
    }

    /**
     * 设置遮罩bitmap
     */
    public void setVerifyBitmap(Bitmap bitmap) {
        this.verifyBitmap = small(bitmap);
        invalidate();
    }

    /**
     * @param y 设置遮罩y坐标位置
     */
    public void setVerifyBitmapY(int y) {
        this.top = 0;
        this.top = y;
        invalidate();
    }

    /**
     * 按下
     */
    public void down(int progress) {
        mState = STATE_DOWN;
        // Progress 0–100 maps linearly onto 0 to getWidth() - 50 dp, which keeps the whole piece
        // inside the view.
        left = (int) ((progress / 100f) * (getWidth() - ScreenUtils.dip2px(getContext(), 50f)));
        invalidate();
    }

    /**
     * 拖动
     */
    public void move(int progress) {
        mState = STATE_MOVE;
        //计算left,根据进度
        left = (int) ((progress / 100f) * (getWidth() - ScreenUtils.dip2px(getContext(), 50f)));
        invalidate();
    }

    /**
     * 松开
     */
    public void loose() {
        // Only the state changes; left stays where the drag ended, so the piece remains in place.
        mState = STATE_LOOSEN;
        //TODO 回调验证通过
        invalidate();
    }

    /**
     * 重置
     */
    public void reset() {
        mState = STATE_RESET;
        // Returning left to 0 moves the piece back to the start edge on the next draw.
        left = 0;
        invalidate();
    }


    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //背景由父类绘制，此处只绘制拖拽区
        if (verifyBitmap != null) {
            // The piece is drawn only once setVerifyBitmap has supplied it, after the superclass
            // has drawn the background.
            canvas.drawBitmap(verifyBitmap, left, top, verifyPaint);
        }
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
    }

    /**
     * @return 得到当前滑块距离头部的距离
     */
    public int getSlideX() {
        // Pixel offset of the piece from the view's left edge, the value VerifyView reports when a
        // slide ends.
        return left;
    }

}
