// Stand-in for MagicIndicator CommonNavigator: a scrollable strip of the adapter's titles with its indicator drawn over them, following the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private final HorizontalScrollView mScrollView;
    private final FrameLayout mHolder;
    private final LinearLayout mTitleContainer;
    private final List<View> mTitles = new ArrayList<>();
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;
    private float mScrollPivotX = 0.5f;
    private int mSelected;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        mScrollView.setFillViewport(true);
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mHolder = new FrameLayout(context);
        mScrollView.addView(mHolder, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mTitleContainer = new LinearLayout(context);
        mHolder.addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    /**
     * A null adapter throws here, unlike MagicIndicator, which accepts null and clears the titles;
     * setting the same adapter again also rebuilds every title here.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        adapter.registerDataSetObserver(mObserver);
        init();
    }

    private void init() {
        mTitleContainer.removeAllViews();
        mTitles.clear();
        if (mIndicator != null) mHolder.removeView((View) mIndicator);
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) mAdapter.getTitleView(getContext(), i);
            mTitleContainer.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            mTitles.add(title);
        }
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator != null) {
            mHolder.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mIndicator.onPositionDataProvide(mTitles);
        }
        if (mSelected >= count) mSelected = 0;
        for (int i = 0; i < count; i++) {
            if (i == mSelected) ((IPagerTitleView) mTitles.get(i)).onSelected(i, count);
            else ((IPagerTitleView) mTitles.get(i)).onDeselected(i, count);
        }
        mTitleContainer.post(() -> onPageScrolled(mSelected, 0, 0));
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = mTitles.size();
        if (count == 0 || position >= count) return;
        if (positionOffset > 0 && position + 1 < count) {
            if (position == mSelected) {
                ((IPagerTitleView) mTitles.get(position)).onLeave(position, count, positionOffset, true);
                ((IPagerTitleView) mTitles.get(position + 1)).onEnter(position + 1, count, positionOffset, true);
            } else {
                ((IPagerTitleView) mTitles.get(position + 1)).onLeave(position + 1, count, 1 - positionOffset, false);
                ((IPagerTitleView) mTitles.get(position)).onEnter(position, count, 1 - positionOffset, false);
            }
        }
        if (mIndicator != null) mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        View current = mTitles.get(position);
        View next = mTitles.get(Math.min(position + 1, count - 1));
        float center = (current.getLeft() + current.getRight()) / 2f;
        center += ((next.getLeft() + next.getRight()) / 2f - center) * positionOffset;
        mScrollView.scrollTo((int) (center - mScrollView.getWidth() * mScrollPivotX), 0);
    }

    public void onPageSelected(int position) {
        int count = mTitles.size();
        if (position >= count || position == mSelected) return;
        if (mSelected < count) ((IPagerTitleView) mTitles.get(mSelected)).onDeselected(mSelected, count);
        mSelected = position;
        ((IPagerTitleView) mTitles.get(position)).onSelected(position, count);
    }
}
