/*
 * Formats amounts with Chinese units, checking the larger unit first.
 */
package nom.amixuse.huiying.utils;

import java.text.DecimalFormat;

/**
 * 大数字加单位：万以下原样两位小数，满一万用“万”，满一亿用“亿”，如 12345 → "1.23万"，
 * 250000000 → "2.50亿"，-56789 → "-5.68万"。
 */
public class AmountFormatter {

    public String format(double value) {
        DecimalFormat format = new DecimalFormat("0.00");
        // Comparing the absolute value gives negatives units too; exactly 100000000 already counts
        // as 亿.
        if (Math.abs(value) >= 100000000) {
            return format.format(value / 100000000) + "亿";
        }
        if (Math.abs(value) >= 10000) {
            return format.format(value / 10000) + "万";
        }
        return format.format(value);
    }
}
