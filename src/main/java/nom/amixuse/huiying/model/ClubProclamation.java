package nom.amixuse.huiying.model;

import java.util.List;

import lombok.Data;

/**
 * Reply of Club/get_club_notice: the club's notices.
 */
@Data
public class ClubProclamation extends BaseEntity {
    public List<ProclamationDataList> data;
}
