/*
 * Serializable holder for an is_allow int, a list of HomeWorkList entries, a list of Integer task
 * ids and a list of String task stocks; HomeWork carries one in its data field.
 */
package nom.amixuse.huiying.model.club;

import java.io.Serializable;
import java.util.List;

public class HomeWorkData implements Serializable {

    public int is_allow;
    /**
     * Java serialization of this object needs the stored list and its HomeWorkList elements to be
     * serializable as well.
     */
    public List<HomeWorkList> list;
    /**
     * task_ids and task_stocks are set independently, so nothing keeps them the same length or in
     * step.
     */
    public List<Integer> task_ids;
    public List<String> task_stocks;

    public int getIs_allow() {
        return is_allow;
    }

    public List<HomeWorkList> getList() {
        return list;
    }

    public List<Integer> getTask_ids() {
        return task_ids;
    }

    public List<String> getTask_stocks() {
        return task_stocks;
    }


    public void setIs_allow(int is_allow) {
        this.is_allow = is_allow;
    }

    public void setList(List<HomeWorkList> list) {
        this.list = list;
    }

    public void setTask_ids(List<Integer> task_ids) {
        this.task_ids = task_ids;
    }

    public void setTask_stocks(List<String> task_stocks) {
        this.task_stocks = task_stocks;
    }
}
