package nom.amixuse.huiying.model.newhome;

import java.util.List;

import lombok.Data;

/**
 * A course stage shown on the home page.
 */
@Data
public class StageList {
    public List<StageCourseList> stageCourseList;
}
