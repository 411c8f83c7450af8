/*
 * Builds an AnimationDrawable from a GIF stream. Each frame and its delay are read from GifDecoder
 * and added in order, and the drawable's own bounds take the first frame's size. nextFrame steps
 * mCurrentIndex by hand, wrapping around and firing UpdateListener, and getDrawable hands back the
 * frame at that index.
 */
package nom.amixuse.huiying.view.RichTextView;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public class AnimatedGifDrawable extends AnimationDrawable {
    public int mCurrentIndex = 0;
    public UpdateListener mListener;

    public AnimatedGifDrawable(InputStream is, UpdateListener listener) {

        // 获取监听器
        mListener = listener;
        GifDecoder gifDecoder = new GifDecoder();
        gifDecoder.read(is);

        for (int i = 0; i < gifDecoder.getFrameCount(); i++) {
            Bitmap bitmap = gifDecoder.getFrame(i);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            addFrame(drawable, gifDecoder.getDelay(i));

            if (i == 0) {
                setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            }

        }
    }


    public Drawable getDrawable() {
        if (getNumberOfFrames() == 0) {
            // With no frames decoded, it returns itself so callers still get a drawable; its
            // bounds are then never set.
            return this;
        }
        return getFrame(mCurrentIndex);
    }

    public int getFrameDuration() {
        // 获得单个帧对应的延时
        return getDuration(mCurrentIndex);
    }

    public void nextFrame() {
        // 更新索引，进行循环
        if (getNumberOfFrames() == 0) {
            return;
        }
        // Wraps to 0 after the last frame: with 3 frames the index runs 0, 1, 2, 0.
        mCurrentIndex = (mCurrentIndex + 1) % getNumberOfFrames();

        // 通过回调通知更新
        if (mListener != null) {
            mListener.update();
        }
    }

    public interface UpdateListener {
        void update();
    }

}
