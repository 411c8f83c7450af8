/*
 * Blends two ARGB colours linearly, channel by channel, either from raw colour ints or from two
 * colour resource ids read through the context.
 */
package nom.amixuse.huiying.utils;

import android.content.Context;

public class ColorUtil {

    // startRes 和 endRes是颜色资源id  fraction是开始颜色到结束颜色的变化分数值  分数范围[0, 1.0]。
    public static int getNewColorByStartEndColor(Context context, float fraction, int startRes, int endRes) {
        int startColor = context.getResources().getColor(startRes);
        int endColor = context.getResources().getColor(endRes);

        return evaluate(fraction, startColor, endColor);
    }

    /**
     * Each of alpha, red, green and blue moves from start toward end by fraction, truncated to
     * int. Start 0xFF000000, end 0xFFFFFFFF and fraction 0.5 give 127 per colour channel, so the
     * result is 0xFF7F7F7F. For fractions within [0, 1], every channel stays in 0..255 and the
     * shifted parts do not overlap.
     */
    public static int evaluate(float fraction, int startValue, int endValue) {
        // The & 0xff strips the sign bits that >> carries down from a high alpha.
        int startA = (startValue >> 24) & 0xff;
        int startR = (startValue >> 16) & 0xff;
        int startG = (startValue >> 8) & 0xff;
        int startB = startValue & 0xff;

        int endA = (endValue >> 24) & 0xff;
        int endR = (endValue >> 16) & 0xff;
        int endG = (endValue >> 8) & 0xff;
        int endB = endValue & 0xff;

        //核心点：根据进度求出这一瞬间颜色属性值
        return (startA + (int) (fraction * (endA - startA))) << 24 |
                (startR + (int) (fraction * (endR - startR))) << 16 |
                (startG + (int) (fraction * (endG - startG))) << 8 |
                (startB + (int) (fraction * (endB - startB)));
    }

}
