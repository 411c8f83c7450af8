// Stand-in for SmartRefreshLayout 1.x InternalClassics: the arrow, spinner and title row shared by ClassicsHeader and ClassicsFooter.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * This stub draws the arrow with a platform icon in an ImageView and the spinner with a
 * ProgressBar, where the library draws its own arrow and progress drawables.
 */
@SuppressWarnings("unchecked")
public abstract class InternalClassics<T extends InternalClassics> extends LinearLayout implements RefreshInternal {
    public static final int ID_IMAGE_ARROW = View.generateViewId();

    protected TextView mTitleText;
    protected ImageView mArrowView;
    protected ProgressBar mProgressView;
    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    protected int mFinishDuration = 500;

    public InternalClassics(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        mArrowView = new ImageView(context);
        mArrowView.setId(ID_IMAGE_ARROW);
        mArrowView.setImageResource(android.R.drawable.arrow_down_float);
        addView(mArrowView, new LayoutParams(size, size));
        mProgressView = new ProgressBar(context);
        mProgressView.setIndeterminate(true);
        mProgressView.setVisibility(GONE);
        addView(mProgressView, new LayoutParams(size, size));
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = size / 2;
        addView(mTitleText, lp);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    public T setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
        return (T) this;
    }

    public T setFinishDuration(int delay) {
        mFinishDuration = delay;
        return (T) this;
    }

    /** Size (dp) of the arrow and the spinner. */
    public T setDrawableSize(float dp) {
        int size = (int) (dp * getResources().getDisplayMetrics().density);
        for (View view : new View[]{mArrowView, mProgressView}) {
            view.getLayoutParams().width = size;
            view.getLayoutParams().height = size;
            view.setLayoutParams(view.getLayoutParams());
        }
        return (T) this;
    }

    public T setTextSizeTitle(float size) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return (T) this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) {
            mTitleText.setTextColor(colors[1]);
            mArrowView.setColorFilter(colors[1]);
        }
    }

    /** Shows the spinner (loading) or the arrow, pointing down or up. */
    protected void showArrow(boolean loading, boolean up) {
        mProgressView.setVisibility(loading ? VISIBLE : GONE);
        mArrowView.setVisibility(loading ? GONE : VISIBLE);
        // The arrow turns at once here, while the library's header and footer animate the turn.
        mArrowView.setRotation(up ? 180 : 0);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        mProgressView.setVisibility(GONE);
        mArrowView.setVisibility(GONE);
        return mFinishDuration;
    }
}
