package nom.amixuse.huiying.model;

/**
 * Reply of user/get_phone_code: the envelope ("6000002" and "6000003" report a failed slide check)
 * and key, which the phone-check and password screens put into their code field when the server sends it.
 */
public class PhoneCode extends BaseEntity {
    public String key;

    public String getKey() {
        return key;
    }
}
