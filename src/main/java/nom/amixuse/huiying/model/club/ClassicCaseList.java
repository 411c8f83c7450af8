/*
 * Holds one case entry as public fields with plain getters and setters, and is the element type of
 * ClubMainData.classicCaseList. No method validates or derives a value, so each field reads back
 * exactly what was last set, or 0 or null if it was never set.
 */
package nom.amixuse.huiying.model.club;

/**
 * 经典客户案例
 */
public class ClassicCaseList {

    public long add_time;
    /**
     * case_id and id are two independent ints; neither setter touches the other.
     */
    public int case_id;
    /**
     * case_time and add_time are separate longs with no link between them.
     */
    public long case_time;
    public String description;
    /**
     * gain is a double, so it holds binary floating point; a value shown to users needs rounding
     * to the wanted number of decimals.
     */
    public double gain;
    public int id;
    public int is_review;
    /**
     * sort is only stored; this class does no ordering of its own by it.
     */
    public int sort;
    public String stock_name;
    /**
     * tactics_id and tactics_name are set separately, and nothing checks that they belong
     * together.
     */
    public int tactics_id;
    public String thumb;
    public String title;
    public String tactics_name;

    public long getAdd_time() {
        return add_time;
    }

    public int getCase_id() {
        return case_id;
    }

    public long getCase_time() {
        return case_time;
    }

    public String getDescription() {
        return description;
    }

    public double getGain() {
        return gain;
    }

    public int getId() {
        return id;
    }

    public int getIs_review() {
        return is_review;
    }

    public int getSort() {
        return sort;
    }

    public String getStock_name() {
        return stock_name;
    }

    public int getTactics_id() {
        return tactics_id;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getTactics_name() {
        return tactics_name;
    }


    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public void setCase_id(int case_id) {
        this.case_id = case_id;
    }

    public void setCase_time(long case_time) {
        this.case_time = case_time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGain(double gain) {
        this.gain = gain;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_review(int is_review) {
        this.is_review = is_review;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStock_name(String stock_name) {
        this.stock_name = stock_name;
    }

    public void setTactics_id(int tactics_id) {
        this.tactics_id = tactics_id;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTactics_name(String tactics_name) {
        this.tactics_name = tactics_name;
    }
}
