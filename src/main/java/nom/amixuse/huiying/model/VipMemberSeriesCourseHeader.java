/*
 * Plain getter and setter holder for one stage header of a series course: the stage name, its
 * description, a chapter count and two colours.
 */
package nom.amixuse.huiying.model;

/**
 * 套课阶段标题（以 JSON 存在 SectionVipMemberSeriesCourse.header 里）
 */
public class VipMemberSeriesCourseHeader {
    /**
     * Kept as text rather than a colour int.
     */
    public String bgColor;
    public String stage;
    public String description;
    /**
     * The only numeric field; it stays 0 when never set.
     */
    public int totalChapter;
    public String totalChapterTextColor;

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getTotalChapter() {
        return totalChapter;
    }

    public void setTotalChapter(int totalChapter) {
        this.totalChapter = totalChapter;
    }

    public String getTotalChapterTextColor() {
        return totalChapterTextColor;
    }

    public void setTotalChapterTextColor(String totalChapterTextColor) {
        this.totalChapterTextColor = totalChapterTextColor;
    }
}
