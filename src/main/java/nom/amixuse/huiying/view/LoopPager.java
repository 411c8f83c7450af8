/*
 * Extends ViewPager into an endless carousel that can advance on its own. setAdapter wraps the
 * caller's adapter in LoopPagerAdapterWrapper, and positions are converted between the wrapper's
 * inner positions and the real ones on the way in and out. An internal page-change listener,
 * registered once in init, does three jobs: it snaps from the edge helper pages to their real
 * pages, translates callbacks for the outer listener, and drives auto-looping. MyHandler advances
 * one page, and each return to idle posts the next advance, so the cycle keeps itself going until
 * autoLoop(false) clears the queue.
 */
package nom.amixuse.huiying.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import nom.amixuse.huiying.adapter.LoopPagerAdapterWrapper;

public class LoopPager extends ViewPager {
    public LoopPagerAdapterWrapper mAdapter;
    /**
     * Read by the scroll-state listener. setAdapter sets it true but posts nothing, and looping
     * still needs autoLoop(true) to create the handler.
     */
    public AtomicBoolean isAutoLoop = new AtomicBoolean();
    public MyHandler mHandler;
    public static final int HANDLE_LOOP_MSG = 0x65;
    public OnPageChangeListener mOuterPageChangeListener;

    public LoopPager(Context context) {
        super(context);
        init();
    }

    public LoopPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Calls super because the override below only stores an outer listener, while this
        // internal listener must be registered on the ViewPager itself.
        super.setOnPageChangeListener(onPageChangeListener);
        try {
            // Replaces ViewPager's private scroller through reflection, keeping its interpolator.
            // On any failure the exception is printed and the stock scroller stays.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);

            // 滚动时长按滑动距离占屏幕宽度的比例计算
            Scroller scroller = new Scroller(getContext(), (Interpolator) interpolatorField.get(null)) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    // Duration scales with distance over screen width: a 540 px scroll on a 1080
                    // px wide screen takes 650 ms, and a full width takes 1300 ms.
                    double scrollDuration = Math.abs(dx) * 1300.0 / getWidth(getContext());
                    super.startScroll(startX, startY, dx, dy, (int) scrollDuration);
                }
            };

            field.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void autoLoop(boolean autoLoop) {
        if (mHandler == null) {
            mHandler = new MyHandler(this);
        }
        if (autoLoop) {
            // The first advance comes after 2 s; later ones are posted from the idle state after 3
            // s.
            mHandler.sendEmptyMessageDelayed(HANDLE_LOOP_MSG, 2000);
        } else {
            // Clears every pending message on this handler, which stops the loop.
            mHandler.removeCallbacksAndMessages(null);
        }
        isAutoLoop.set(autoLoop);

    }


    @Override
    public PagerAdapter getAdapter() {
        // Returns the caller's unwrapped adapter, or null before setAdapter has run.
        return mAdapter != null ? mAdapter.getRealAdapter() : mAdapter;
    }

    public int getRealItem() {
        // Maps the current inner position to the real one; returns 0 when no adapter is set.
        return mAdapter != null ? mAdapter.toRealPosition(super.getCurrentItem()) : 0;
    }

    /**
     * Measures the screen's width in pixels from the default display, not this view's width; the
     * scroller uses it to compute durations.
     */
    public int getWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        mAdapter = new LoopPagerAdapterWrapper(adapter);
        super.setAdapter(mAdapter);
        isAutoLoop.set(true);
        // Goes through the override below, so real position 0 is converted to its inner position.
        setCurrentItem(0, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // mAdapter is used without a check, so setAdapter must be called first.
        super.setCurrentItem(mAdapter.toInnerPosition(item), smoothScroll);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // Stores the listener instead of registering it; the internal listener forwards to it with
        // real positions.
        mOuterPageChangeListener = listener;
    }


    public OnPageChangeListener onPageChangeListener = new OnPageChangeListener() {
        private float mPreviousPosition = -1;
        // The previous offset lets a settle be detected as two consecutive zero offsets.
        private float mPreviousOffset = -1;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mAdapter != null) {
                int realPosition = mAdapter.toRealPosition(position);

                //停在首尾的辅助页时，无动画跳到对应的真实页
                if (positionOffset == 0 && mPreviousOffset == 0 && (position == 0 || position == mAdapter.getCount() - 1)) {
                    setCurrentItem(realPosition, false);
                }
                position = realPosition;
            }

            mPreviousOffset = positionOffset;
            if (mOuterPageChangeListener != null) {
                // On the last real page, scrolling toward the wrapped-around first page is
                // reported without a fractional offset. Past halfway it reports page 0, otherwise
                // the last page, both with offset 0.
                if (position != mAdapter.getRealCount() - 1) {
                    mOuterPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                } else {
                    if (positionOffset > .5) {
                        mOuterPageChangeListener.onPageScrolled(0, 0, 0);
                    } else {
                        mOuterPageChangeListener.onPageScrolled(position, 0, 0);
                    }
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            int realPosition = mAdapter.toRealPosition(position);
            // Skips repeats; for example, snapping from a helper page to its real page selects the
            // same real position again. The initial -1 lets the first selection always pass.
            if (mPreviousPosition != realPosition) {
                mPreviousPosition = realPosition;
                if (mOuterPageChangeListener != null) {
                    mOuterPageChangeListener.onPageSelected(realPosition);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                // A drag cancels the pending advance so it does not compete with the user.
                case SCROLL_STATE_DRAGGING:
                    if (isAutoLoop.get() && mHandler != null) {
                        mHandler.removeCallbacksAndMessages(null);
                    }
                    break;
                case SCROLL_STATE_IDLE:
                    if (isAutoLoop.get() && mHandler != null) {
                        // Re-arms the loop after every settle, including settles caused by the
                        // handler's own advance.
                        mHandler.sendEmptyMessageDelayed(HANDLE_LOOP_MSG, 3000);
                    }
                    break;
                default:
                    break;
            }
            if (mOuterPageChangeListener != null) {
                mOuterPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    };


    /**
     * Holds the pager weakly so a delayed message does not keep it reachable; if the pager has
     * been collected, the message does nothing.
     */
    public static class MyHandler extends Handler {
        public WeakReference<LoopPager> mWeakReference;

        public MyHandler(LoopPager loopPager) {
            mWeakReference = new WeakReference<LoopPager>(loopPager);
        }

        @Override
        public void handleMessage(Message msg) {
            LoopPager loopPager = mWeakReference.get();
            if (loopPager == null) {
                return;
            }
            switch (msg.what) {
                case HANDLE_LOOP_MSG:
                    // getCurrentItem and the one-argument setCurrentItem are not overridden, so
                    // this steps the inner position by one without real-position conversion.
                    loopPager.setCurrentItem(loopPager.getCurrentItem() + 1);
                    break;
            }
        }
    }


}
