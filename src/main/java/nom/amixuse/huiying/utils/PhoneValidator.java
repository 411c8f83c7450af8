/*
 * Validates mobile numbers by pattern.
 */
package nom.amixuse.huiying.utils;

public class PhoneValidator {

    /**
     * 中国大陆手机号：1 开头，第二位 3-9，共 11 位数字。
     */
    public static boolean isValidPhone(String phone) {
        // matches tests the whole string, so a +86 prefix fails.
        return phone.matches("1[3-9]\\d{9}");
    }
}
