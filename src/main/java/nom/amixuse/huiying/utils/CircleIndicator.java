/*
 * Draws page dots for a ViewPager. setViewPager stores the pager and adds a listener that redraws
 * on each page change. onDraw lays out one dot per adapter page, centred across the width and
 * sized from the view's height. The colour and style setters only change fields, so their effect
 * shows on the next draw.
 */
package nom.amixuse.huiying.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page dots under a ViewPager: one dot a page, the current page's dot in the selected colour.
 */
public class CircleIndicator extends View {
    public ViewPager viewPager;
    public boolean isStroke = true;
    public int selectedColor = Color.DKGRAY;
    public int normalColor = Color.LTGRAY;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * True draws the other pages' dots as rings, false fills them.
     */
    public void setisStroke(boolean isStroke) {
        this.isStroke = isStroke;
    }

    public void setSelectedRadiusColor(int color) {
        selectedColor = color;
    }

    public void setNormalRadiusColor(int color) {
        normalColor = color;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The redraw is needed because onDraw reads the pager's current item to pick the
                // selected dot.
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Until a pager with an adapter is set, nothing is drawn.
        if (viewPager == null || viewPager.getAdapter() == null) return;
        int count = viewPager.getAdapter().getCount();
        // The radius is half the height less one pixel, leaving a one-pixel margin, and centres
        // are three radii apart. For example, height 20 gives r 9 and step 27; with three dots on
        // width 100, the first centre is at (100 - 54) / 2 = 23.
        float r = getHeight() / 2f - 1, step = r * 3;
        float x = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            boolean selected = i == viewPager.getCurrentItem();
            paint.setColor(selected ? selectedColor : normalColor);
            // Only non-selected dots can be rings; the current dot is always filled.
            paint.setStyle(isStroke && !selected ? Paint.Style.STROKE : Paint.Style.FILL);
            canvas.drawCircle(x + i * step, r + 1, r, paint);
        }
    }
}
