package nom.amixuse.huiying.model;

/**
 * Reply of the login calls: the token that later calls send, and the user's id and IM signature.
 */
public class Login extends BaseEntity {

    public LoginData data;

    public LoginData getData() {
        return data;
    }

    public static class LoginData {
        public String token;
        public String user_id;
        public String user_sig;

        public String getToken() {
            return token;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_sig() {
            return user_sig;
        }
    }
}
