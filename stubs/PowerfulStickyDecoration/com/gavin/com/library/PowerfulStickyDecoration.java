// Stand-in for PowerfulStickyDecoration: draws each group's header view above the group's first row, keeps the current group's header stuck to the top, and draws dividers between rows.
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gavin.com.library.listener.PowerGroupListener;

public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {
    private final PowerGroupListener mListener;
    private final Paint mGroupPaint = new Paint();
    private final Paint mDividePaint = new Paint();
    private int mDivideHeight;

    private PowerfulStickyDecoration(PowerGroupListener listener) {
        mListener = listener;
        mGroupPaint.setColor(0xFFFFFFFF);
        mDividePaint.setColor(0xFFCCCCCC);
    }

    /** The name of the group of this position, or null when it has none. */
    private String groupName(int position) {
        return position < 0 ? null : mListener.getGroupName(position);
    }

    private boolean isFirstInGroup(int position) {
        String name = groupName(position);
        return name != null && (position == 0 || !name.equals(groupName(position - 1)));
    }

    private View measuredGroupView(int position, RecyclerView parent) {
        View view = mListener.getGroupView(position);
        if (view == null) return null;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, width, view.getMeasuredHeight());
        return view;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        if (isFirstInGroup(position)) {
            View group = measuredGroupView(position, parent);
            // Reserves the header view's own measured height above a group's first row. The
            // library instead reserves the fixed group height set through its builder's
            // setGroupHeight, which this builder does not offer.
            outRect.top = group == null ? 0 : group.getMeasuredHeight();
        } else {
            outRect.top = mDivideHeight;
        }
    }

    /** The first position of the group that position belongs to, or -1. */
    private int groupStart(int position) {
        while (position >= 0 && !isFirstInGroup(position)) position--;
        return position;
    }

    private void drawGroup(Canvas c, View group, int left, int right, int top) {
        c.drawRect(left, top, right, top + group.getMeasuredHeight(), mGroupPaint);
        c.save();
        c.translate(left, top);
        group.draw(c);
        c.restore();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int firstPosition = RecyclerView.NO_POSITION;
        int nextGroupTop = Integer.MAX_VALUE;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            if (firstPosition == RecyclerView.NO_POSITION) firstPosition = position;
            if (!isFirstInGroup(position)) {
                c.drawRect(left, child.getTop() - mDivideHeight, right, child.getTop(), mDividePaint);
                continue;
            }
            View group = measuredGroupView(position, parent);
            if (group == null) continue;
            int top = child.getTop() - group.getMeasuredHeight();
            if (position != firstPosition && nextGroupTop == Integer.MAX_VALUE) nextGroupTop = top;
            drawGroup(c, group, left, right, top);
        }
        // the first visible row's group header sticks to the top until the next group's header pushes it up
        int start = firstPosition == RecyclerView.NO_POSITION ? -1 : groupStart(firstPosition);
        View sticky = start < 0 ? null : measuredGroupView(start, parent);
        if (sticky != null) {
            int height = sticky.getMeasuredHeight();
            drawGroup(c, sticky, left, right, Math.min(parent.getPaddingTop(), nextGroupTop - height));
        }
    }

    public static class Builder {
        private final PowerfulStickyDecoration mDecoration;

        private Builder(PowerGroupListener listener) {
            mDecoration = new PowerfulStickyDecoration(listener);
        }

        public static Builder init(PowerGroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupBackground(int background) {
            mDecoration.mGroupPaint.setColor(background);
            return this;
        }

        public Builder setDivideColor(int color) {
            mDecoration.mDividePaint.setColor(color);
            return this;
        }

        public Builder setDivideHeight(int height) {
            mDecoration.mDivideHeight = height;
            return this;
        }

        public PowerfulStickyDecoration build() {
            return mDecoration;
        }
    }
}
