package nom.amixuse.huiying.model;

/**
 * Reply of Club/get_club_notice.
 */
public class ClubProclamation extends BaseEntity {
}
