// Stand-in for haowen TextBanner: shows its adapter's items one at a time, scrolling the next one up from below on a timer.
package me.haowen.textbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TextBanner extends FrameLayout {
    private static final int INTERVAL = 3000;
    private static final int DURATION = 500;

    private Adapter mAdapter;
    private View mCurrentView;
    private View mNextView;
    private int mPosition;
    private boolean mAutoPlay;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            showNext();
            postDelayed(this, INTERVAL);
        }
    };

    public TextBanner(Context context) {
        this(context, null);
    }

    public TextBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        adapter.mBanner = this;
        removeAllViews();
        mCurrentView = adapter.onCreateView(this);
        mNextView = adapter.onCreateView(this);
        addView(mNextView);
        addView(mCurrentView);
        mNextView.setVisibility(INVISIBLE);
        mPosition = 0;
        if (adapter.getCount() > 0) adapter.onBindViewData(mCurrentView, 0);
        startAutoPlay();
    }

    public void startAutoPlay() {
        mAutoPlay = true;
        removeCallbacks(mTurn);
        postDelayed(mTurn, INTERVAL);
    }

    public void stopAutoPlay() {
        mAutoPlay = false;
        removeCallbacks(mTurn);
    }

    private void showNext() {
        if (mAdapter == null || mAdapter.getCount() < 2) return;
        mPosition = (mPosition + 1) % mAdapter.getCount();
        mAdapter.onBindViewData(mNextView, mPosition);
        int height = getHeight();
        mNextView.setTranslationY(height);
        mNextView.setVisibility(VISIBLE);
        mNextView.animate().translationY(0).setDuration(DURATION).start();
        final View out = mCurrentView;
        out.animate().translationY(-height).setDuration(DURATION).withEndAction(() -> out.setVisibility(INVISIBLE)).start();
        mCurrentView = mNextView;
        mNextView = out;
    }

    private void onDataChanged() {
        if (mAdapter.getCount() == 0) return;
        if (mPosition >= mAdapter.getCount()) mPosition = 0;
        mAdapter.onBindViewData(mCurrentView, mPosition);
        if (mAutoPlay) startAutoPlay();
    }

    public abstract static class Adapter {
        private TextBanner mBanner;

        public abstract int getCount();

        public abstract View onCreateView(ViewGroup parent);

        public abstract void onBindViewData(View convertView, int position);

        public void notifyDataChange() {
            if (mBanner != null) mBanner.onDataChanged();
        }
    }
}
