/*
 * Formats market numbers as text and colours a change label, with applyChangeColor building on
 * formatPrice.
 */
package nom.amixuse.huiying.utils;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;

import nom.amixuse.huiying.R;

/**
 * 行情数字的文字与涨跌颜色
 */
public class PriceFormatter {

    /**
     * 保留两位小数，如 3.456 → "3.46"，10 → "10.00"。
     */
    public static String formatPrice(double value) {
        // Negative values keep their minus sign, so -0.5 gives "-0.50".
        return new DecimalFormat("0.00").format(value);
    }

    /**
     * 最多两位小数，去掉末尾的 0，如 12 → "12"，0.5 → "0.5"，3.456 → "3.46"。
     */
    public static String formatNumber(double value) {
        return new DecimalFormat("0.##").format(value);
    }

    /**
     * 涨跌幅文字（带 + 号和 %）及颜色：跌为绿，平和涨为红，如 1.5 → "+1.50%"，-2 → "-2.00%"。
     */
    public static void applyChangeColor(Context context, double pctChg, TextView textView) {
        // Only a positive change gets a plus sign; zero shows as "0.00%" and a negative value
        // keeps the minus sign from formatting.
        textView.setText((pctChg > 0 ? "+" : "") + formatPrice(pctChg) + "%");
        textView.setTextColor(ContextCompat.getColor(context, pctChg < 0
                ? R.color.color_quotation_stock_text_green : R.color.color_quotation_stock_text_red));
    }
}
