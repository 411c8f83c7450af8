/*
 * Holds three groups of data as plain mutable fields: a list of LiveList entries, a list of
 * HotSeriesList entries and a single CourseList object. Each field is public and also has a getter
 * and setter that read or assign that same field with no checks, so both access routes see the
 * same value. The three item types are inner classes declared without static, so each of their
 * instances is tied to an enclosing LiveIndexData. Nothing here fills, validates or orders the
 * data. Fields left unset stay null for references and zero for numbers.
 */
package nom.amixuse.huiying.model.newhome;

import java.util.List;

import nom.amixuse.huiying.model.IndexDataLive;

public class LiveIndexData {


    /**
     * The list is stored by reference, so changes a caller makes to that list after assigning it
     * show through this field. It is null until assigned.
     */
    public List<LiveList>  liveList;

    public List<HotSeriesList>  hotSeriesList;

    /**
     * Holds one CourseList object rather than a collection. It is null until assigned.
     */
    public CourseList courseList;


    /**
     * Declares no members of its own, so it carries exactly what IndexDataLive provides. As a
     * non-static inner class it can only be created through an existing LiveIndexData, as in
     * outer.new LiveList().
     */
    public class LiveList extends IndexDataLive{
    }


    /**
     * Non-static inner class, so construction needs an enclosing LiveIndexData instance. Every
     * accessor below reads or writes its matching public field directly.
     */
    public class HotSeriesList {

        /**
         * add_time and vip_online_time are longs and read back as 0 when never set, while browse
         * and episode are Strings and read back as null.
         */
        public long add_time;
        public String browse;
        public String cover_thumb;
        public String description;
        public String episode;
        public int id;
        public int is_coll;
        public String lect_name;
        public int lecturer_id;
        public int pay_mode;
        public String share_url;
        public String thumb;
        public String title;
        public long vip_online_time;
        public int vod_id;

        public long getAdd_time() {
            return add_time;
        }

        public String getBrowse() {
            return browse;
        }

        public String getCover_thumb() {
            return cover_thumb;
        }

        public String getDescription() {
            return description;
        }

        public String getEpisode() {
            return episode;
        }

        public int getId() {
            return id;
        }

        public int getIs_coll() {
            return is_coll;
        }

        public String getLect_name() {
            return lect_name;
        }

        public int getLecturer_id() {
            return lecturer_id;
        }

        public int getPay_mode() {
            return pay_mode;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public long getVip_online_time() {
            return vip_online_time;
        }

        public int getVod_id() {
            return vod_id;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }

        public void setBrowse(String browse) {
            this.browse = browse;
        }

        public void setCover_thumb(String cover_thumb) {
            this.cover_thumb = cover_thumb;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEpisode(String episode) {
            this.episode = episode;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_coll(int is_coll) {
            this.is_coll = is_coll;
        }

        public void setLect_name(String lect_name) {
            this.lect_name = lect_name;
        }

        public void setLecturer_id(int lecturer_id) {
            this.lecturer_id = lecturer_id;
        }

        public void setPay_mode(int pay_mode) {
            this.pay_mode = pay_mode;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVip_online_time(long vip_online_time) {
            this.vip_online_time = vip_online_time;
        }

        public void setVod_id(int vod_id) {
            this.vod_id = vod_id;
        }
    }

    /**
     * Also a non-static inner class. It holds two pairs of long values, start_time/end_time and
     * live_start/live_end, plus the Strings date_text and live_play_time. No code here derives one
     * of these from another or keeps them consistent.
     */
    public class CourseList {

        public String date_text;
        public long end_time;
        public int id;
        public int lecturer_id;
        public String lecturer_name;
        public long live_end;
        /**
         * live_key is a plain int that defaults to 0, and its setter checks no range or set of
         * allowed values.
         */
        public int live_key;
        public String live_msg;
        public String live_play_time;
        public long live_start;
        public long start_time;
        public String title;
        public int vod_id;

        public String getDate_text() {
            return date_text;
        }

        public long getEnd_time() {
            return end_time;
        }

        public int getId() {
            return id;
        }

        public int getLecturer_id() {
            return lecturer_id;
        }

        public String getLecturer_name() {
            return lecturer_name;
        }

        public long getLive_end() {
            return live_end;
        }

        public int getLive_key() {
            return live_key;
        }

        public String getLive_msg() {
            return live_msg;
        }

        public String getLive_play_time() {
            return live_play_time;
        }

        public long getLive_start() {
            return live_start;
        }


        public long getStart_time() {
            return start_time;
        }

        public String getTitle() {
            return title;
        }

        public int getVod_id() {
            return vod_id;
        }

        public void setDate_text(String date_text) {
            this.date_text = date_text;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLecturer_id(int lecturer_id) {
            this.lecturer_id = lecturer_id;
        }

        public void setLecturer_name(String lecturer_name) {
            this.lecturer_name = lecturer_name;
        }

        public void setLive_end(long live_end) {
            this.live_end = live_end;
        }

        public void setLive_key(int live_key) {
            this.live_key = live_key;
        }

        public void setLive_msg(String live_msg) {
            this.live_msg = live_msg;
        }

        public void setLive_play_time(String live_play_time) {
            this.live_play_time = live_play_time;
        }

        public void setLive_start(long live_start) {
            this.live_start = live_start;
        }


        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVod_id(int vod_id) {
            this.vod_id = vod_id;
        }
    }


    /**
     * Returns the stored reference itself, so callers must handle null when no list was assigned.
     */
    public List<LiveList> getLiveList() {
        return liveList;
    }

    public List<HotSeriesList> getHotSeriesList() {
        return hotSeriesList;
    }

    public CourseList getCourseList() {
        return courseList;
    }

    /**
     * Assigns the given reference without copying or null checks, so passing null clears the list.
     */
    public void setLiveList(List<LiveList> liveList) {
        this.liveList = liveList;
    }

    public void setHotSeriesList(List<HotSeriesList> hotSeriesList) {
        this.hotSeriesList = hotSeriesList;
    }

    /**
     * Replaces the single CourseList reference with no checks, and null is accepted.
     */
    public void setCourseList(CourseList courseList) {
        this.courseList = courseList;
    }


}
