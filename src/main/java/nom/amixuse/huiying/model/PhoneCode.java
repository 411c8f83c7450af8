package nom.amixuse.huiying.model;

/**
 * Reply of user/get_phone_code. Callers read only the envelope; "6000002" and "6000003" report a
 * failed slide check.
 */
public class PhoneCode extends BaseEntity {
}
