package com.github.zaldavex.kchartlib.chart.formatter;

import java.util.Locale;

/**
 * Writes a big number with two decimals in 万 (10^4) or 亿 (10^8): 123456 gives "12.35万",
 * 250000000 gives "2.50亿", 999 gives "999.00".
 */
public class BigValueFormatter {
    public String format(double value) {
        String unit = "";
        if (Math.abs(value) >= 100000000) {
            value /= 100000000;
            unit = "亿";
        } else if (Math.abs(value) >= 10000) {
            value /= 10000;
            unit = "万";
        }
        return String.format(Locale.CHINA, "%.2f", value) + unit;
    }
}
