package nom.amixuse.huiying.utils;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * Draws the spanned text in fake bold; the stroke width (0 = hairline) thickens it further.
 */
public class FakeBoldSpan extends CharacterStyle {
    private final float strokeWidth;

    public FakeBoldSpan(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setFakeBoldText(true);
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        tp.setStrokeWidth(strokeWidth);
    }
}
