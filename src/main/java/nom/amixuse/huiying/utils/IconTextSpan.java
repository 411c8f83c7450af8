/*
 * Replacement span that draws its own label instead of the covered characters. getSize reserves
 * the label width plus three paddings, and draw fills a rounded box two paddings wider than the
 * label, so the third padding is left as the gap.
 */
package nom.amixuse.huiying.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.core.content.ContextCompat;

/**
 * Draws a short label (e.g. "讲师") in white on a rounded tag of the given colour, followed by a
 * small gap.
 */
public class IconTextSpan extends ReplacementSpan {

    private int bgColor;
    private String text;
    private float padding;

    public IconTextSpan(Context context, int bgColorResId, String text) {
        this.bgColor = ContextCompat.getColor(context, bgColorResId);
        this.text = text;
        // 3dp in pixels, used as the box's side inset, its corner radius and the trailing gap.
        this.padding = 3 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public int getSize(Paint paint, CharSequence t, int start, int end, Paint.FontMetricsInt fm) {
        return (int) (paint.measureText(text) + padding * 3);
    }

    @Override
    public void draw(Canvas canvas, CharSequence t, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The paint is shared with the surrounding text, so its colour is saved here and put back
        // after drawing.
        int color = paint.getColor();
        paint.setColor(bgColor);
        canvas.drawRoundRect(new RectF(x, top, x + paint.measureText(text) + padding * 2, bottom), padding, padding, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, x + padding, y, paint);
        paint.setColor(color);
    }
}
