/*
 * Maps its public fields one to one onto the IMinuteLine getters, with vol feeding getVolume,
 * avg_price feeding getAvgPrice and time feeding getDate, and passes the values through
 * unconverted. getDate returns the same Date object held in time, so a caller that changes that
 * Date also changes this entry.
 */
package nom.amixuse.huiying.model.quotations;

import com.github.zaldavex.kchartlib.chart.entity.IMinuteLine;

import java.util.Date;

/**
 * One minute-line point, exposed through IMinuteLine.
 */
public class MinuteLineEntity implements IMinuteLine {

    public float price;
    public float close;
    public float vol;
    public float avg_price;
    public Date time;

    @Override
    public float getPrice() {
        return price;
    }

    @Override
    public float getClose() {
        return close;
    }

    @Override
    public float getAvgPrice() {
        return avg_price;
    }

    @Override
    public float getVolume() {
        return vol;
    }

    @Override
    public Date getDate() {
        return time;
    }

    @Override
    public float getPctChg() {
        return 0;
    }

    @Override
    public float getPct() {
        return 0;
    }

    public String getDatetime() {
        return null;
    }


}
