/*
 * Holds two PlayRecordWeek lists, weekPlay and earlierPlay; either is null until set, and nothing
 * here merges, orders or removes duplicates across them.
 */
package nom.amixuse.huiying.model;

import java.util.List;

public class PlayRecordData {

    public List<PlayRecordWeek> earlierPlay;//	对象集合	更早的播放记录
    public List<PlayRecordWeek> weekPlay;//	对象集合	本周的播放记录

    public List<PlayRecordWeek> getEarlierPlay() {
        return earlierPlay;
    }

    public List<PlayRecordWeek> getWeekPlay() {
        return weekPlay;
    }

    public void setEarlierPlay(List<PlayRecordWeek> earlierPlay) {
        this.earlierPlay = earlierPlay;
    }

    public void setWeekPlay(List<PlayRecordWeek> weekPlay) {
        this.weekPlay = weekPlay;
    }
}
