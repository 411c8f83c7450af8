/*
 * Plain holder for one announcement record: id, title, description, keywords, author details,
 * thumbnail, times, counters and display values. It has no logic, and every getter and setter
 * reads or writes the public field of the same name, so callers may use either path.
 */
package nom.amixuse.huiying.model;

//强制公告数据

public class ProclamationDataList {

    /**
     * On a new instance the int and long fields start at 0 and the String fields at null, so a 0
     * cannot tell an unset id from a real one.
     */
    public int new_id;

    public String new_title;

    public String new_desc;

    public String new_keywords;

    public String new_author;

    public String new_author_email;

    public String new_thumb;

    /**
     * Kept as text, while update_time below is a long, so comparing the two needs add_time parsed
     * first.
     */
    public String add_time;

    public int new_type;

    public int comment_count;

    /**
     * A String even though it sits among counters such as comment_count, so any arithmetic on it
     * needs parsing and must handle null or non-numeric text.
     */
    public String browse;

    public long update_time;

    /**
     * is_top, sort and status are raw ints, and the meaning of each value is not set anywhere in
     * this class.
     */
    public int is_top;

    public int sort;

    public int status;

    public String getAdd_time() {
        return add_time;
    }

    public String getBrowse() {
        return browse;
    }

    public int getComment_count() {
        return comment_count;
    }

    public int getIs_top() {
        return is_top;
    }

    public String getNew_author() {
        return new_author;
    }

    public String getNew_author_email() {
        return new_author_email;
    }

    public String getNew_desc() {
        return new_desc;
    }

    public int getNew_id() {
        return new_id;
    }

    public String getNew_keywords() {
        return new_keywords;
    }

    public String getNew_thumb() {
        return new_thumb;
    }

    public String getNew_title() {
        return new_title;
    }

    public int getNew_type() {
        return new_type;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setBrowse(String browse) {
        this.browse = browse;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public void setNew_author(String new_author) {
        this.new_author = new_author;
    }

    public void setNew_author_email(String new_author_email) {
        this.new_author_email = new_author_email;
    }

    public void setNew_desc(String new_desc) {
        this.new_desc = new_desc;
    }

    public void setNew_id(int new_id) {
        this.new_id = new_id;
    }

    public void setNew_keywords(String new_keywords) {
        this.new_keywords = new_keywords;
    }

    public void setNew_thumb(String new_thumb) {
        this.new_thumb = new_thumb;
    }

    public void setNew_title(String new_title) {
        this.new_title = new_title;
    }

    public void setNew_type(int new_type) {
        this.new_type = new_type;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }
}
