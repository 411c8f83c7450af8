/*
 * Payload holding a list of ChoosingShareMethod entries, an int task_surplus and a warm_tips
 * string. It extends nothing itself and is carried as the data of TacticsList.
 */
package nom.amixuse.huiying.model;

import java.util.List;

public class TacticsData {

    public List<ChoosingShareMethod> list;
    public int task_surplus;
    public String warm_tips;

    public List<ChoosingShareMethod> getList() {
        return list;
    }

    public void setList(List<ChoosingShareMethod> list) {
        this.list = list;
    }

    public int getTask_surplus() {
        return task_surplus;
    }

    public void setTask_surplus(int task_surplus) {
        this.task_surplus = task_surplus;
    }

    public String getWarm_tips() {
        return warm_tips;
    }

    public void setWarm_tips(String warm_tips) {
        this.warm_tips = warm_tips;
    }
}
