package nom.amixuse.huiying.model;

/**
 * Reply of user/verify_rsa_uuid: the scanned login code checked.
 */
public class UUID extends BaseEntity {
}
