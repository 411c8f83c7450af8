/*
 * Holds a list of GroupInfo entries plus an is_lecture int flag, both passed through unchanged by
 * its accessors.
 */
package nom.amixuse.huiying.model.club;

import java.util.List;

public class LookGroupData {
    public List<GroupInfo> info;
    public int is_lecture;

    public List<GroupInfo> getInfo() {
        return info;
    }

    public void setInfo(List<GroupInfo> info) {
        this.info = info;
    }

    public int getIs_lecture() {
        return is_lecture;
    }

    public void setIs_lecture(int is_lecture) {
        this.is_lecture = is_lecture;
    }
}
