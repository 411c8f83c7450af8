// Stand-in for NewbieGuide RelativeGuide: a layout placed on one side (Gravity LEFT/TOP/RIGHT/BOTTOM) of a highlight, padding px away.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class RelativeGuide {
    public static class MarginInfo {
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;
        public int gravity;

        @Override
        public String toString() {
            return "MarginInfo{leftMargin=" + leftMargin + ", topMargin=" + topMargin + ", rightMargin=" + rightMargin
                    + ", bottomMargin=" + bottomMargin + ", gravity=" + gravity + '}';
        }
    }

    public final int layout;
    public final int gravity;
    public final int padding;

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }

    /** Inflates the layout into viewGroup beside the highlight rectF. */
    public View getGuideLayout(ViewGroup viewGroup, RectF rectF) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false);
        MarginInfo marginInfo = new MarginInfo();
        int width = viewGroup.getWidth(), height = viewGroup.getHeight();
        switch (gravity) {
            case Gravity.LEFT:
                marginInfo.gravity = Gravity.RIGHT;
                marginInfo.rightMargin = (int) (width - rectF.left + padding);
                marginInfo.topMargin = (int) rectF.top;
                break;
            case Gravity.TOP:
                marginInfo.gravity = Gravity.BOTTOM;
                marginInfo.bottomMargin = (int) (height - rectF.top + padding);
                marginInfo.leftMargin = (int) rectF.left;
                break;
            case Gravity.RIGHT:
                marginInfo.leftMargin = (int) (rectF.right + padding);
                marginInfo.topMargin = (int) rectF.top;
                break;
            default:
                marginInfo.topMargin = (int) (rectF.bottom + padding);
                marginInfo.leftMargin = (int) rectF.left;
                break;
        }
        offsetMargin(marginInfo, viewGroup, view);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = marginInfo.gravity;
        lp.setMargins(marginInfo.leftMargin, marginInfo.topMargin, marginInfo.rightMargin, marginInfo.bottomMargin);
        view.setLayoutParams(lp);
        return view;
    }

    /** Lets subclasses adjust where the guide layout (view) goes inside viewGroup. */
    protected void offsetMargin(MarginInfo marginInfo, ViewGroup viewGroup, View view) {
    }
}
