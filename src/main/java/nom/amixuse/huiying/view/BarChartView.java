package nom.amixuse.huiying.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Live-now indicator: three bars that rise and fall while started, and rest low when stopped.
 */
public class BarChartView extends View {
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean running;
    public int step;

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFC8952);
    }

    public void start() {
        running = true;
        invalidate();
    }

    public void stop() {
        running = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / 5f;
        for (int i = 0; i < 3; i++) {
            // each bar's height runs up and down a 10-step cycle, the bars out of phase
            float level = running ? 0.3f + 0.7f * Math.abs((step + i * 3) % 10 - 5) / 5f : 0.3f;
            canvas.drawRect(i * 2 * w, getHeight() * (1 - level), i * 2 * w + w, getHeight(), paint);
        }
        if (running) {
            step++;
            postInvalidateDelayed(100);
        }
    }
}
