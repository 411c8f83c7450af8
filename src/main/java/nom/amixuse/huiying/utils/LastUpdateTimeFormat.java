/*
 * DateFormat that only formats: the date becomes month-day hour:minute text, which String.format
 * places into the pattern.
 */
package nom.amixuse.huiying.utils;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新头的“上次更新”时间：把 "M-d HH:mm" 格式的时间填进 pattern 的 %s，如 "上次更新 3-8 09:30"。
 */
public class LastUpdateTimeFormat extends DateFormat {
    /**
     * A pattern with no %s ignores the time.
     */
    public String pattern;

    public LastUpdateTimeFormat(String pattern) {
        this.pattern = pattern;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
        // M and d take no leading zero while HH and mm are padded, so day 5 of month 12 at 7:04
        // gives 12-5 07:04.
        return toAppendTo.append(String.format(pattern, new SimpleDateFormat("M-d HH:mm", Locale.CHINA).format(date)));
    }

    /**
     * 只用来显示，不解析：按 DateFormat 的约定返回 null 表示失败。
     */
    @Override
    public Date parse(String source, ParsePosition pos) {
        return null;
    }
}
