package nom.amixuse.huiying.model;

/**
 * Reply of Miscellaneous/my_page_ad.
 */
public class MyPageAdv extends BaseEntity {
}
