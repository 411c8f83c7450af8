// Stand-in for GoodView: a popup that floats a "+1"-style text or an image up from a view and fades it out.
package com.wx.goodview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class GoodView extends PopupWindow {
    private static final int DISTANCE = 60;
    private static final int DURATION = 800;

    private final Context mContext;
    private final TextView mContent;

    public GoodView(Context context) {
        super(context);
        mContext = context;
        mContent = new TextView(context);
        mContent.setGravity(Gravity.CENTER);
        mContent.setIncludeFontPadding(false);
        FrameLayout container = new FrameLayout(context);
        container.addView(mContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(container);
        setFocusable(false);
        setTouchable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0));
        setTextInfo("", 0xFFFF0000, 16);
    }

    public void setText(String text) {
        mContent.setText(text);
        mContent.setBackground(null);
    }

    public void setTextInfo(String text, int textColor, int textSize) {
        mContent.setTextColor(textColor);
        mContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        setText(text);
    }

    public void setImage(int resId) {
        mContent.setText("");
        mContent.setBackgroundResource(resId);
    }

    /** Shows the content over v, then floats it up while fading it out and dismisses. */
    public void show(View v) {
        if (isShowing()) dismiss();
        mContent.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int distance = (int) (DISTANCE * mContext.getResources().getDisplayMetrics().density);
        setWidth(mContent.getMeasuredWidth());
        setHeight(mContent.getMeasuredHeight() + distance);
        mContent.setTranslationY(0);
        mContent.setAlpha(1f);
        showAsDropDown(v, (v.getWidth() - getWidth()) / 2, -v.getHeight() - getHeight());
        mContent.animate().translationY(-distance).alpha(0f).setDuration(DURATION).withEndAction(() -> {
            if (isShowing()) dismiss();
        }).start();
    }
}
