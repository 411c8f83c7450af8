/*
 * Groups the LooHomeWorkInfo posts of one response with two int flags, is_allow and is_lecture,
 * that nothing here interprets. info is null, not empty, when unset.
 */
package nom.amixuse.huiying.model.club;

import java.util.List;

public class LookHomeWorkData {
    public List<LooHomeWorkInfo> info;
    public int is_allow;
    public int is_lecture;


    public List<LooHomeWorkInfo> getInfo() {
        return info;
    }

    public void setInfo(List<LooHomeWorkInfo> info) {
        this.info = info;
    }

    public int getIs_allow() {
        return is_allow;
    }

    public void setIs_allow(int is_allow) {
        this.is_allow = is_allow;
    }

    public int getIs_lecture() {
        return is_lecture;
    }

    public void setIs_lecture(int is_lecture) {
        this.is_lecture = is_lecture;
    }
}
