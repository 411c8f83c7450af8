/*
 * Profile reply whose data carries the user's name, avatar, sex code, phone and signature, all as
 * strings. There are no setters, so the fields are filled directly.
 */
package nom.amixuse.huiying.model;

/**
 * Reply of My/myInfo: the logged-in user's profile.
 */
public class User extends BaseEntity {

    public UserData data;

    /**
     * Returns null if data was never set, so check it before reading any profile field.
     */
    public UserData getData() {
        return data;
    }

    public static class UserData {
        public String username;
        public String head_img;
        /**
         * "0", "1" or "2".
         */
        public String sex;
        public String mobile_phone;
        public String signature;

        public String getUsername() {
            return username;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getSex() {
            return sex;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public String getSignature() {
            return signature;
        }
    }
}
