package nom.amixuse.huiying.model.club;

import lombok.Data;

import nom.amixuse.huiying.model.BaseEntity;

/**
 * Reply of club/choice_task: a homework marked as choice; data is sent on to the club's IM group.
 */
@Data
public class AddChoice extends BaseEntity {
    public int status;
    public AddChoiceData data;
}
