// Stand-in for Banner 1.4 Banner: a looping ViewPager that shows the images it is given through its ImageLoader, turns pages every delay and reports taps.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub holds only a ViewPager: its constructor ignores the XML attributes, and it draws no
 * page indicator or title. The Banner library instead reads attributes such as the delay from XML
 * and can show indicators and titles.
 */
public class Banner extends FrameLayout implements ViewPager.OnPageChangeListener {
    private final ViewPager mViewPager;
    private final List<Object> mImages = new ArrayList<>();
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;
    private ViewPager.OnPageChangeListener mPageListener;
    private int mDelayTime = 2000;
    private boolean mAutoPlay;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (mImages.size() > 1 && mAutoPlay) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(this);
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        mImages.clear();
        mImages.addAll(images);
        return this;
    }

    public Banner setBannerAnimation(ViewPager.PageTransformer transformer) {
        mViewPager.setPageTransformer(true, transformer);
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPageListener = listener;
    }

    /** Builds the pages from the images and starts turning them. */
    public Banner start() {
        mViewPager.setAdapter(new BannerPagerAdapter());
        mViewPager.setCurrentItem(mImages.size() > 1 ? 1 : 0, false);
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        mAutoPlay = true;
        removeCallbacks(mTurn);
        postDelayed(mTurn, mDelayTime);
    }

    public void stopAutoPlay() {
        mAutoPlay = false;
        removeCallbacks(mTurn);
    }

    /** Pager page -> image index: with more than one image, pages 0 and n+1 repeat the last and first image. */
    private int toRealPosition(int position) {
        int count = mImages.size();
        if (count <= 1) return 0;
        return ((position - 1) % count + count) % count;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPageListener != null) mPageListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        if (mPageListener != null) mPageListener.onPageSelected(toRealPosition(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        int count = mImages.size();
        if (state == ViewPager.SCROLL_STATE_IDLE && count > 1) {
            int current = mViewPager.getCurrentItem();
            if (current == 0) mViewPager.setCurrentItem(count, false);
            else if (current == count + 1) mViewPager.setCurrentItem(1, false);
        }
        if (mPageListener != null) mPageListener.onPageScrollStateChanged(state);
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImages.size() > 1 ? mImages.size() + 2 : mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int real = toRealPosition(position);
            ImageView imageView = mImageLoader.createImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImageLoader.displayImage(getContext(), mImages.get(real), imageView);
            imageView.setOnClickListener(v -> {
                if (mListener != null) mListener.OnBannerClick(real);
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
