package nom.amixuse.huiying.model;

/**
 * An advert of the VIP page.
 */
public class AdvInfo {
}
