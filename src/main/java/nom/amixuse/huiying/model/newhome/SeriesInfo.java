/*
 * Holds one series record as nine public fields with matching getters and setters that read or
 * assign them directly, with no validation.
 */
package nom.amixuse.huiying.model.newhome;

public class SeriesInfo {

    /**
     * browse is a String rather than a number, so any numeric use must parse it and handle null or
     * non-numeric text.
     */
    public String browse;
    /**
     * Three separate int ids are kept here: id, lecturer_id and vod_id. Nothing links them or
     * checks them against each other, and each reads back as 0 when unset.
     */
    public int id;
    public int is_coll;
    public String lect_name;
    public int lecturer_id;
    public String share_url;
    public String sub_title;
    public String url;
    public int vod_id;


    public String getBrowse() {
        return browse;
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

    public String getShare_url() {
        return share_url;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getUrl() {
        return url;
    }

    public int getVod_id() {
        return vod_id;
    }

    public void setBrowse(String browse) {
        this.browse = browse;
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

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVod_id(int vod_id) {
        this.vod_id = vod_id;
    }

}
