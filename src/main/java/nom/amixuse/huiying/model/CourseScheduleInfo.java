/*
 * Models a schedule response: Data holds a start and end time, a today string and a nested list of
 * ListData entries. Each ListData is one session with a lecturer name and id, a title, live start
 * and end times and a status string. Data and ListData are non-static inner classes, so each needs
 * an enclosing CourseScheduleInfo.
 */
package nom.amixuse.huiying.model;

import java.util.List;

/**
 * 课程表
 */
public class CourseScheduleInfo extends BaseEntity {
    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        public long end_time;
        /**
         * A list of lists: the outer list groups entries and each inner list holds ListData items;
         * either level may be null or empty, and nothing here sorts them.
         */
        public List<List<ListData>> list;
        public long start_time;
        public String today;

        public long getEnd_time() {
            return end_time;
        }

        public List<List<ListData>> getList() {
            return list;
        }

        public long getStart_time() {
            return start_time;
        }

        public String getToday() {
            return today;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public void setList(List<List<ListData>> list) {
            this.list = list;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public void setToday(String today) {
            this.today = today;
        }
    }

    public class ListData {
        public String lect_name;
        public int lecturer_id;
        /**
         * live_start and live_end are longs while live_status is a String, so the status is read
         * as given and is not derived from the two times.
         */
        public long live_end;
        public long live_start;
        public String live_status;
        public String title;

        public String getLect_name() {
            return lect_name;
        }

        public int getLecturer_id() {
            return lecturer_id;
        }

        public long getLive_end() {
            return live_end;
        }

        public long getLive_start() {
            return live_start;
        }

        public String getLive_status() {
            return live_status;
        }

        public String getTitle() {
            return title;
        }

        public void setLect_name(String lect_name) {
            this.lect_name = lect_name;
        }

        public void setLecturer_id(int lecturer_id) {
            this.lecturer_id = lecturer_id;
        }

        public void setLive_end(long live_end) {
            this.live_end = live_end;
        }

        public void setLive_start(long live_start) {
            this.live_start = live_start;
        }

        public void setLive_status(String live_status) {
            this.live_status = live_status;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
