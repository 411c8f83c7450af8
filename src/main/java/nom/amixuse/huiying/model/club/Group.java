package nom.amixuse.huiying.model.club;

import java.util.List;

import lombok.Data;

import nom.amixuse.huiying.model.BaseEntity;

/**
 * Reply of club/task_list: the club group's homework.
 */
@Data
public class Group extends BaseEntity {
    public DataBean data;

    @Data
    public static class DataBean {
        public List<GroupList> list;
    }
}
