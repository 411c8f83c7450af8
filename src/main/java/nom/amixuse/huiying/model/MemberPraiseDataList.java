package nom.amixuse.huiying.model;

/**
 * The members' praise (data of MemberPraiseData).
 */
public class MemberPraiseDataList {
}
