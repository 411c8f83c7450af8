package com.github.zaldavex.kchartlib.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date patterns of the chart data: a bar's datetime text reads "yyyy-MM-dd HH:mm" (seconds after
 * it are ignored when parsing).
 */
public class DateUtil {
    public static SimpleDateFormat longTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
}
