package com.github.zaldavex.kchartlib.chart.formatter;

/**
 * Turns a bar's datetime text into the label under the chart: its date part ("2020-03-05 15:00:00"
 * gives "2020-03-05").
 */
public class DateFormatter {
    public String format(String datetime) {
        if (datetime == null) {
            return "";
        }
        int space = datetime.indexOf(' ');
        return space > 0 ? datetime.substring(0, space) : datetime;
    }
}
