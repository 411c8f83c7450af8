/*
 * Holds one ranked entry as public fields with direct getters and setters. It includes both a
 * nested Lecturer object and the flat lecturer_id and lect_name values, and nothing ties those
 * together. Numeric fields default to 0 and references to null when never set.
 */
package nom.amixuse.huiying.model.newhome;

import nom.amixuse.huiying.model.Lecturer;

public class StageRank {

    public long add_time;
    public String browse;
    public int course_id;
    public String description;
    public int id;
    /**
     * is_series is a String here, whereas VodHotList keeps is_series as an int, so code moving
     * values between the two types must convert.
     */
    public String is_series;
    public String lect_name;
    /**
     * The lecturer reference and lecturer_id/lect_name are set independently. Setting one leaves
     * the others unchanged, so they can disagree.
     */
    public Lecturer lecturer;
    public int lecturer_id;
    /**
     * price is an int here while VodHotList stores price as a float, so this field cannot hold
     * fractional amounts.
     */
    public int price;
    /**
     * course_id, series_id and stage_course_id are separate ints, each 0 when never set, and no
     * code here picks which one applies.
     */
    public int series_id;
    public int stage_course_id;
    public String thumb;
    public String title;

    public long getAdd_time() {
        return add_time;
    }

    public String getBrowse() {
        return browse;
    }

    public int getCourse_id() {
        return course_id;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getIs_series() {
        return is_series;
    }

    public String getLect_name() {
        return lect_name;
    }

    /**
     * Returns the nested Lecturer as stored, which is null unless setLecturer was called.
     */
    public Lecturer getLecturer() {
        return lecturer;
    }

    public int getLecturer_id() {
        return lecturer_id;
    }

    public int getPrice() {
        return price;
    }

    public int getSeries_id() {
        return series_id;
    }

    public int getStage_course_id() {
        return stage_course_id;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public void setBrowse(String browse) {
        this.browse = browse;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_series(String is_series) {
        this.is_series = is_series;
    }

    public void setLect_name(String lect_name) {
        this.lect_name = lect_name;
    }

    public void setLecturer(Lecturer lecturer) {
        this.lecturer = lecturer;
    }

    public void setLecturer_id(int lecturer_id) {
        this.lecturer_id = lecturer_id;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSeries_id(int series_id) {
        this.series_id = series_id;
    }

    public void setStage_course_id(int stage_course_id) {
        this.stage_course_id = stage_course_id;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
