/*
 * Holds one installment of a serialized course: a piece title and its start date.
 */
package nom.amixuse.huiying.model.newhome;

public class ClassSerialize {
    /**
     * course_piece : 3家期货公司开户指南
     * start_date : 2020-01-11
     */

    public String course_piece;
    /**
     * start_date is kept as year-month-day text, unlike the int start_date in CustomCourseList.
     */
    public String start_date;

    public String getCourse_piece() {
        return course_piece;
    }

    public void setCourse_piece(String course_piece) {
        this.course_piece = course_piece;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }
}
