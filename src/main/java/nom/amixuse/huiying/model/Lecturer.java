package nom.amixuse.huiying.model;

import java.util.List;

/**
 * Minimal lecturer record with an int id and a display name; as the reply of getLecturer it also
 * carries one page of lecturers in data.
 */
public class Lecturer extends BaseEntity {

    public int id;
    public String lect_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLect_name() {
        return lect_name;
    }

    public void setLect_name(String lect_name) {
        this.lect_name = lect_name;
    }

    public LecturerData data;

    public LecturerData getData() {
        return data;
    }

    public static class LecturerData {
        public List<IndexDataLecturer> list;
        public int page;
        public int totalPage;

        public List<IndexDataLecturer> getList() {
            return list;
        }

        public int getPage() {
            return page;
        }

        public int getTotalPage() {
            return totalPage;
        }
    }
}
