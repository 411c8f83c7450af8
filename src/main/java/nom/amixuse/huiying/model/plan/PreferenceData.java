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
        public List<Sublist> sublist;

        public List<Sublist> getSublist() {
            return sublist;
        }
    }

    /** One option of a group. */
    public static class Sublist {
    }
}
