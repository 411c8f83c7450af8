/*
 * schedule is a double while total is a String, so a completion ratio needs total parsed first,
 * e.g. 3 and "12" give 3 / 12 = 0.25.
 */
package nom.amixuse.huiying.model;

public class PlanStudyMes {
    /** 已完成的课程 **/
    public double schedule;
    /** 全部课程 **/
    public String total;

    public double getSchedule() {
        return schedule;
    }

    public String getTotal() {
        return total;
    }

    public void setSchedule(double schedule) {
        this.schedule = schedule;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
