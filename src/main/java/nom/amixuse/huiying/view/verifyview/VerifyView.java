/*
 * Composes the puzzle image view and a SeekBar inflated from a layout, and moves the piece with
 * the bar's progress. Touches on the bar's parent within 50 px above or below the bar are
 * re-expressed in the bar's coordinates and passed to it, so the grab area is larger than the bar
 * itself. A drag whose first progress value is above 20 is refused and snapped back to 0. When an
 * accepted drag is released, the listener receives the piece's x offset in pixels. Both images
 * arrive asynchronously through BitmapLoaderTask.
 */
package nom.amixuse.huiying.view.verifyview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import nom.amixuse.huiying.networks.BitmapLoaderTask;
import nom.amixuse.huiying.utils.ScreenUtils;

import nom.amixuse.huiying.R;

/**
 * 验证码总View
 */

public class VerifyView extends LinearLayout {
    public VerifyCustomView verifyCustomView;
    public SeekBar textSeekBar;
    public BitmapLoaderTask mTask;

    /**
     * 接口回调
     */
    public interface OnSlideEndListener {
        void onSlideEnd(int x);
    }

    /**
     * Must be set before an accepted drag is released, because onStopTrackingTouch calls it
     * without a null check.
     */
    public OnSlideEndListener onSlideEndListener;

    /**
     * isDown marks the first progress change after a drag starts. isResponse records whether that
     * drag was accepted and stays in force until the next drag starts.
     */
    public boolean isDown, isResponse;
    public RelativeLayout relSeekBarParent;

    public VerifyView(Context context) {
        this(context, null);
    }

    public VerifyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("NewApi")
    private void init() {
        // Inflating with attachToRoot true adds the layout's children directly to this
        // LinearLayout, which is why the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.verify_lin_view, this, true);
        verifyCustomView = findViewById(R.id.verify_main);
        textSeekBar = findViewById(R.id.verify_seek_bar);
        relSeekBarParent = findViewById(R.id.lin_seek_parent);
        //设置seekbar的可拖动
        setSeekBarListener();
    }

    /**
     * 设置拖动条监听
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setSeekBarListener() {
        relSeekBarParent.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                Rect seekBarRect = new Rect();
                //获取滑动条的实际在屏幕中的位置
                textSeekBar.getHitRect(seekBarRect);
                //判断点击y坐标是否在滑动条上
                if (event.getY() < seekBarRect.top - 50 || event.getY() > seekBarRect.bottom + 50) {
                    return false;
                }
                //重新设定一个焦点
                float sliderPositonY = seekBarRect.top + seekBarRect.height() / 2;
                float sliderPositonX = event.getX() - seekBarRect.left;
                //判断x的坐标是否超出了滑动条的坐标
                if (sliderPositonX < 0) {
                    sliderPositonX = 0;
                } else if (sliderPositonX > seekBarRect.width()) {
                    sliderPositonX = seekBarRect.width();
                }
                // The copied event keeps the original action and times, so the SeekBar sees a
                // consistent gesture at the adjusted position.
                MotionEvent focusEvent = MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
                        event.getAction(), sliderPositonX, sliderPositonY, event.getMetaState());
                return textSeekBar.onTouchEvent(focusEvent);
            }
        });


        textSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the first progress change after onStartTrackingTouch decides whether the
                // drag is accepted; isDown is then cleared.
                if (isDown) {
                    isDown = false;
                    // Example: pressing at 35% of the bar jumps progress to 35, above 20, so the
                    // drag is refused; pressing at 10% accepts it and places the piece at the
                    // start.
                    if (progress > 20) {
                        //按的过迟就不响应
                        isResponse = false;
                    } else {
                        isResponse = true;
                        verifyCustomView.down(0);
                    }
                }
                int customWidth = getWidth() - ScreenUtils.dip2px(getContext(), 50f);
                if (isResponse) {
                    verifyCustomView.move(progress);
                } else {
                    // On a refused drag, every progress change is pushed back to 0, so the bar's
                    // thumb does not follow the finger.
                    seekBar.setProgress(0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isDown = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (isResponse) {
                    //松开时如果符合要求就进行验证
                    onSlideEndListener.onSlideEnd(verifyCustomView.getSlideX());
                    verifyCustomView.loose();
                }
            }
        });
    }

    //TODO 根据业务逻辑失败成功的回调
    public void resetVerifyView() {
        verifyCustomView.reset();
        // Resetting the bar after the piece keeps both at the start. If the progress changes,
        // onProgressChanged may call move(0), which leaves the piece at 0.
        textSeekBar.setProgress(0);
    }

    public void setBackgroundBitmap(String url) {
        // Each call replaces mTask. The loaded bitmap reaches the image view only through the
        // callback, so the background appears later.
        mTask = new BitmapLoaderTask(new BitmapLoaderTask.Callback() {
            @Override
            public void result(Bitmap bitmap) {
                verifyCustomView.setBackgroundBitmap(bitmap);
            }
        });
        mTask.execute(url);
    }

    /**
     * @param url 设置验证图
     */
    public void setVerifyBitmap(String url) {
        mTask = new BitmapLoaderTask(new BitmapLoaderTask.Callback() {
            @Override
            public void result(Bitmap bitmap) {
                verifyCustomView.setVerifyBitmap(bitmap);
            }
        });
        mTask.execute(url);
    }

    public void setVerifyBitmapY(int y) {
        // y is halved with integer division before the dp conversion. Example: y 101 gives 50 dp,
        // which is 150 px at density 3.
        verifyCustomView.setVerifyBitmapY(ScreenUtils.dip2px(getContext(), y / 2));
    }

    /**
     * @param onSlideEndListener 回调
     */
    public void setOnSlideEndListener(OnSlideEndListener onSlideEndListener) {
        this.onSlideEndListener = onSlideEndListener;
    }
}
