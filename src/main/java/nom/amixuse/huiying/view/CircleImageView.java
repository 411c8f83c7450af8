/*
 * Clips an image view to a circle by building a path on each draw and clipping the canvas before
 * the image is painted.
 */
package nom.amixuse.huiying.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view drawn inside the largest circle that fits it (user heads).
 */
public class CircleImageView extends AppCompatImageView {
    public Path clip = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw so the circle follows the current size; for 200x120 it is centred
        // at 100,60 with radius 60.
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(clip);
        // Must come after clipPath so the image is painted only inside the circle.
        super.onDraw(canvas);
    }
}
