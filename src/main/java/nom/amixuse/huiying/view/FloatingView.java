/*
 * Floats a draggable launcher-icon button over an activity. showFloat adds it straight to the
 * window's decor view, so it sits above the content view, and dismissFloatView detaches it from
 * whatever parent holds it. onTouchEvent tracks raw screen coordinates across a gesture in lastX,
 * lastY and moved, turning motion into translation and a motionless release into performClick.
 */
package nom.amixuse.huiying.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.utils.ScreenUtils;

/**
 * The round button that BaseActivity lays over every screen. It can be dragged anywhere; a tap
 * (a touch that did not move) is a click.
 */
public class FloatingView extends ImageView {
    public Activity activity;
    public float lastX, lastY;
    public boolean moved;

    public FloatingView(Activity activity) {
        super(activity);
        this.activity = activity;
        setImageResource(R.mipmap.ic_launcher);
    }

    /** Adds the button at the right edge of the activity's window, above its content. */
    public void showFloat() {
        // 48 dp converted to pixels, used for both width and height.
        int size = ScreenUtils.dip2px(activity, 48);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, params);
    }

    public void dismissFloatView() {
        // Guarded, so calling this twice, or before showFloat, does nothing.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reset at the start of each gesture; every later event in that gesture reads this
                // flag.
                moved = false;
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates are used because the view itself moves; view-local coordinates
                // would shift with each translation.
                float dx = event.getRawX() - lastX;
                float dy = event.getRawY() - lastY;
                // Once the touch slop is passed, the drag stays active for the rest of the
                // gesture, so small later steps still move the view; a jitter that stays under the
                // slop keeps the gesture a click.
                if (moved || Math.abs(dx) > ViewConfiguration.get(activity).getScaledTouchSlop() || Math.abs(dy) > ViewConfiguration.get(activity).getScaledTouchSlop()) {
                    moved = true;
                    setTranslationX(getTranslationX() + dx);
                    setTranslationY(getTranslationY() + dy);
                    // The reference point advances only when the view moves, so motion below the
                    // slop accumulates until it crosses the slop.
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    performClick();
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the MOVE and UP events coming to this view.
        return true;
    }
}
