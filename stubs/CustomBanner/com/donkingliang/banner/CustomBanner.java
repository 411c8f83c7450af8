// Stand-in for donkingliang CustomBanner: a looping ViewPager whose pages the caller's ViewCreator makes and binds, turned on a timer, reporting taps.
package com.donkingliang.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class CustomBanner<T> extends FrameLayout {
    private final ViewPager mViewPager;
    private final List<T> mData = new ArrayList<>();
    private ViewCreator<T> mCreator;
    private OnPageClickListener<T> mClickListener;
    private long mIntervalTime;
    private boolean mTurning;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (mTurning && mData.size() > 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                postDelayed(this, mIntervalTime);
            }
        }
    };

    public CustomBanner(Context context) {
        this(context, null);
    }

    /**
     * The XML attributes go only to FrameLayout: this stub reads none of the indicator attributes
     * that the library's banner takes from XML, and it draws no indicator.
     */
    public CustomBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // pages 0 and n+1 repeat the last and first page: jump to the real one
                int count = mData.size();
                if (state != ViewPager.SCROLL_STATE_IDLE || count <= 1) return;
                int current = mViewPager.getCurrentItem();
                if (current == 0) mViewPager.setCurrentItem(count, false);
                else if (current == count + 1) mViewPager.setCurrentItem(1, false);
            }
        });
    }

    public CustomBanner<T> setPages(ViewCreator<T> creator, List<T> data) {
        mCreator = creator;
        mData.clear();
        mData.addAll(data);
        mViewPager.setAdapter(new Adapter());
        mViewPager.setCurrentItem(mData.size() > 1 ? 1 : 0, false);
        return this;
    }

    public CustomBanner<T> startTurning(long intervalTime) {
        mIntervalTime = intervalTime;
        mTurning = true;
        removeCallbacks(mTurn);
        postDelayed(mTurn, intervalTime);
        return this;
    }

    public CustomBanner<T> stopTurning() {
        mTurning = false;
        removeCallbacks(mTurn);
        return this;
    }

    public CustomBanner<T> setOnPageClickListener(OnPageClickListener<T> listener) {
        mClickListener = listener;
        return this;
    }

    private int toRealPosition(int position) {
        int count = mData.size();
        if (count <= 1) return 0;
        return ((position - 1) % count + count) % count;
    }

    private class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mData.size() > 1 ? mData.size() + 2 : mData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int real = toRealPosition(position);
            View view = mCreator.createView(getContext(), real);
            mCreator.updateUI(getContext(), view, real, mData.get(real));
            view.setOnClickListener(v -> {
                if (mClickListener != null) mClickListener.onPageClick(real, mData.get(real));
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface ViewCreator<T> {
        View createView(Context context, int position);

        void updateUI(Context context, View view, int position, T t);
    }

    public interface OnPageClickListener<T> {
        void onPageClick(int position, T t);
    }
}
