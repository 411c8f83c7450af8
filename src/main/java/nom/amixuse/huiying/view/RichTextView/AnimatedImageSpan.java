package nom.amixuse.huiying.view.RichTextView;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.style.DynamicDrawableSpan;

/**
 * Draws whichever frame the wrapped AnimatedGifDrawable currently points at. The drawable passed
 * in must be an AnimatedGifDrawable, or the casts throw ClassCastException. The frames turn only
 * while the span is drawn: undrawn for a step (its view gone or hidden), they stop, and the next
 * draw starts them again.
 */
public class AnimatedImageSpan extends DynamicDrawableSpan {

    public Drawable mDrawable;
    public Handler mHandler;
    public Runnable mNextFrame;
    public boolean mDrawn, mStopped;
    public AnimatedImageSpan(Drawable d) {
        mDrawable = d;
        // new Handler() binds to the calling thread's Looper, so the span must be built on a
        // thread that has one, such as the main thread.
        mHandler= new Handler();
        mHandler.post(mNextFrame = new Runnable() {
            @Override
            public void run() {
                if (!mDrawn) {
                    mStopped = true;
                    return;
                }
                mDrawn = false;
                // 更新 Drawble 的 frame
                ((AnimatedGifDrawable) mDrawable).nextFrame();

                // 通过 Hanlder实现循环
                long duraton = 100;
                // Reposts itself at a fixed 100 ms step; the per-frame delays from the GIF are not
                // used here.
                mHandler.postDelayed(this, duraton);
            }
        });
    }



    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        mDrawn = true;
        if (mStopped) {
            mStopped = false;
            mHandler.post(mNextFrame);
        }
        Drawable b = getDrawable();
        canvas.save();

        // Puts the frame's bottom edge on the line bottom. With baseline alignment it is lifted by
        // the font descent so it sits on the baseline.
        int transY = bottom - b.getBounds().bottom;
        if (mVerticalAlignment == DynamicDrawableSpan.ALIGN_BASELINE) {
            transY -= paint.getFontMetricsInt().descent;
        }

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }


    @Override
    public Drawable getDrawable() {
        return ((AnimatedGifDrawable) mDrawable).getDrawable();
    }

    /**
     * 设置宽高信息，必须使用
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            // Reports the frame height as ascent so the line grows tall enough for the image. The
            // returned width is the frame's right edge.
            fm.ascent = -rect.bottom;
            fm.descent = 0;

            fm.top = fm.ascent;
            fm.bottom = 0;
        }

        return rect.right;
    }
}
