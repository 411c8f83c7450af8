package nom.amixuse.huiying.model.quotations;

/**
 * 龙虎榜的交易日历，和 CalendarData 一样的结构。
 */
public class DragonCalendarData extends CalendarData {
}
