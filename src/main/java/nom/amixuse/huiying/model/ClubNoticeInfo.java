/*
 * Holds one notice record as public fields with plain getters and setters, and is the type of
 * ClubMainData.clubNoticeInfo. It implements Serializable, so any field added later must also be
 * serializable; add_time and new_id are 0 until set.
 */
package nom.amixuse.huiying.model;

/**
 * 公告信息
 */
public class ClubNoticeInfo implements java.io.Serializable {

    public long add_time;
    public String new_desc;
    public int new_id;
    public String new_title;

    public long getAdd_time() {
        return add_time;
    }

    public String getNew_desc() {
        return new_desc;
    }

    public int getNew_id() {
        return new_id;
    }

    public String getNew_title() {
        return new_title;
    }


    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public void setNew_desc(String new_desc) {
        this.new_desc = new_desc;
    }

    public void setNew_id(int new_id) {
        this.new_id = new_id;
    }

    public void setNew_title(String new_title) {
        this.new_title = new_title;
    }
}
