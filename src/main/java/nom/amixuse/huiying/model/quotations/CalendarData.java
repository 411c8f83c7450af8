/*
 * Trading calendar model read through Lombok getters only; DragonCalendarData extends it, so any
 * change to these fields affects both.
 */
package nom.amixuse.huiying.model.quotations;

import java.util.List;

import lombok.Getter;

/**
 * 交易日历：data.calendar 每项是一个月，按日给出星期、日期和是否交易日（is_active 为 0 不交易）。
 */
@Getter
public class CalendarData {
    public DataBean data;

    @Getter
    public static class DataBean {
        public List<List<DayBean>> calendar;
    }

    @Getter
    public static class DayBean {
        public int week;
        public int day;
        public int is_active;
    }
}
