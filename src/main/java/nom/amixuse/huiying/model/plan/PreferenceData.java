package nom.amixuse.huiying.model.plan;

import java.util.List;

/**
 * The user's course preferences of the plan page (video/plan_preference): groups of options.
 */
public class PreferenceData {
    public List<PreferenceList> list;

    public List<PreferenceList> getList() {
        return list;
    }

    /** One group of options. */
    public static class PreferenceList {
        public String title;
        public List<Sublist> sublist;

        public String getTitle() {
            return title;
        }

        public List<Sublist> getSublist() {
            return sublist;
        }
    }

    /** One option of a group. */
    public static class Sublist {
        public int id;
        public String keyname;
        /** 1: chosen. */
        public int is_active;

        public int getId() {
            return id;
        }

        public String getKeyname() {
            return keyname;
        }

        public int getIs_active() {
            return is_active;
        }

        public void setIs_active(int is_active) {
            this.is_active = is_active;
        }
    }
}
