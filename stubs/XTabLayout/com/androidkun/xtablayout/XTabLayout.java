// Stand-in for XTabLayout: a tab strip (built on the material TabLayout) with its own Tab and listener types, that can follow a ViewPager.
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class XTabLayout extends FrameLayout {
    private final TabLayout mTabLayout;
    private TabLayout.OnTabSelectedListener mSelectedListener;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inner TabLayout is built without attrs, so XML tab attributes such as indicator and
        // text colors are ignored here, unlike XTabLayout, which reads them.
        mTabLayout = new TabLayout(context);
        addView(mTabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private static Tab wrap(TabLayout.Tab tab) {
        if (tab == null) return null;
        if (!(tab.getTag() instanceof Tab)) tab.setTag(new Tab(tab));
        return (Tab) tab.getTag();
    }

    public Tab newTab() {
        return wrap(mTabLayout.newTab());
    }

    public void addTab(Tab tab) {
        mTabLayout.addTab(tab.mTab);
    }

    public void removeAllTabs() {
        mTabLayout.removeAllTabs();
    }

    public Tab getTabAt(int index) {
        return wrap(mTabLayout.getTabAt(index));
    }

    public int getSelectedTabPosition() {
        return mTabLayout.getSelectedTabPosition();
    }

    public void setupWithViewPager(ViewPager viewPager) {
        mTabLayout.setupWithViewPager(viewPager);
    }

    public void setOnTabSelectedListener(final OnTabSelectedListener listener) {
        if (mSelectedListener != null) mTabLayout.removeOnTabSelectedListener(mSelectedListener);
        mSelectedListener = listener == null ? null : new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                listener.onTabSelected(wrap(tab));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                listener.onTabUnselected(wrap(tab));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                listener.onTabReselected(wrap(tab));
            }
        };
        if (mSelectedListener != null) mTabLayout.addOnTabSelectedListener(mSelectedListener);
    }

    public static final class Tab {
        private final TabLayout.Tab mTab;

        private Tab(TabLayout.Tab tab) {
            mTab = tab;
        }

        public Tab setText(CharSequence text) {
            mTab.setText(text);
            return this;
        }

        public int getPosition() {
            return mTab.getPosition();
        }

        public void select() {
            mTab.select();
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
