package nom.amixuse.huiying.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of the club homework lists (Club/task_list, Club/my_task_list, Club/get_choice_list).
 */
@Data
public class ClubHomeWork extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean {
        public List<CloudChatMessage> list;
    }
}
