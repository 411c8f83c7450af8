/*
 * Models the play-record response: BaseEntity plus a data payload whose RecordData holds one
 * PlayRecord with the watch time, a series value, a title and a video id. Callers go from Record
 * through getData to getPlayRecord, and each link may be null when unset.
 */
package nom.amixuse.huiying.model;

/**
 * 播放记录接口
 */

public class Record extends BaseEntity {


    public RecordData data;


    public RecordData getData() {
        return data;
    }

    public void setData(RecordData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so creating it outside deserialization needs a Record instance, as
     * in record.new RecordData().
     */
    public class RecordData{
        public PlayRecord playRecord;


        public PlayRecord getPlayRecord() {
            return playRecord;
        }

        public void setPlayRecord(PlayRecord playRecord) {
            this.playRecord = playRecord;
        }
    }

    /**
     * Declared beside RecordData rather than inside it, yet it is the type of
     * RecordData.playRecord. It is also non-static, so it too needs a Record to be created.
     */
    public class PlayRecord {

        //播放时间
        public String looktime;

        /**
         * A String, not a boolean, so callers compare its text.
         */
        public String is_series;

        public String title;

        public String vod_id;


        public String getIs_series() {
            return is_series;
        }

        public String getLooktime() {
            return looktime;
        }

        public String getTitle() {
            return title;
        }

        public String getVod_id() {
            return vod_id;
        }

        public void setIs_series(String is_series) {
            this.is_series = is_series;
        }

        public void setLooktime(String looktime) {
            this.looktime = looktime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVod_id(String vod_id) {
            this.vod_id = vod_id;
        }
    }
}
