/*
 * Carries the details of one live session as public fields, each mirrored by a getter and setter
 * that read or assign it unchanged. The class only stores values and computes nothing. Keeping the
 * fields consistent with each other, such as start against end, is left to whoever fills it.
 */
package nom.amixuse.huiying.model.plan;

public class CustomeLiveInfo {
    public int chat_id;
    public String description;
    public String job;
    public int l_id;
    public String l_thumb;
    public String lec_thumb;
    /**
     * live_end and live_start are longs kept as raw numbers, and nothing in the class converts
     * them to a date type or compares them, so their unit is whatever the supplier used.
     */
    public long live_end;
    public String live_msg;
    public long live_start;
    public String name;
    /**
     * rc_type is a plain int, and this class checks no range for it.
     */
    public int rc_type;
    public String title;

    public int getChat_id() {
        return chat_id;
    }

    public void setChat_id(int chat_id) {
        this.chat_id = chat_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public int getL_id() {
        return l_id;
    }

    public void setL_id(int l_id) {
        this.l_id = l_id;
    }

    public String getL_thumb() {
        return l_thumb;
    }

    public void setL_thumb(String l_thumb) {
        this.l_thumb = l_thumb;
    }

    public String getLec_thumb() {
        return lec_thumb;
    }

    public void setLec_thumb(String lec_thumb) {
        this.lec_thumb = lec_thumb;
    }

    public long getLive_end() {
        return live_end;
    }

    public void setLive_end(long live_end) {
        this.live_end = live_end;
    }

    public String getLive_msg() {
        return live_msg;
    }

    public void setLive_msg(String live_msg) {
        this.live_msg = live_msg;
    }

    public long getLive_start() {
        return live_start;
    }

    public void setLive_start(long live_start) {
        this.live_start = live_start;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRc_type() {
        return rc_type;
    }

    public void setRc_type(int rc_type) {
        this.rc_type = rc_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
