/*
 * Holds one column entry: its id and name, a thumbnail, a description, a browse value, the time it
 * was added and a vod_id.
 */
package nom.amixuse.huiying.model.newhome;

public class ColumnList {
    /**
     * col_id : 1
     * col_name : 专栏1
     * thumb :
     * description : 测试
     * browse : 0
     * add_time : 1574914315
     * vod_id : 22
     */

    public int col_id;
    public String col_name;
    /**
     * thumb can be an empty string, as in the sample, so image loading must handle an empty path.
     */
    public String thumb;
    public String description;
    /**
     * browse is a String even though the sample holds 0, so parse it before any arithmetic.
     */
    public String browse;
    public long add_time;
    public int vod_id;

    public int getCol_id() {
        return col_id;
    }

    public void setCol_id(int col_id) {
        this.col_id = col_id;
    }

    public String getCol_name() {
        return col_name;
    }

    public void setCol_name(String col_name) {
        this.col_name = col_name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBrowse() {
        return browse;
    }

    public void setBrowse(String browse) {
        this.browse = browse;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public int getVod_id() {
        return vod_id;
    }

    public void setVod_id(int vod_id) {
        this.vod_id = vod_id;
    }
}
