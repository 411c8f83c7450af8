/*
 * Holds the four values of a payment password request; it has setters but no getters, so code that
 * reads it must use the public fields directly.
 */
package nom.amixuse.huiying.model;

/**
 * Payment-password request; ChangePasswordActivity turns it into JSON and RSA-encrypts it for My/forget_pay_pwd.
 */
public class PayPwd {
    public String password;
    /**
     * encrypt is a plain string set by the caller; nothing here derives it from the password.
     */
    public String encrypt;
    public String mobile_phone;
    public String phone_code;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public void setPhone_code(String phone_code) {
        this.phone_code = phone_code;
    }
}
