package nom.amixuse.huiying.model;

/**
 * Envelope of the server's replies. error carries the result code as text: "2000000" is success,
 * "2000001" asks for a login; message is the text to show.
 */
public class BaseEntity {

    public String error;
    public String message;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return "2000000".equals(error);
    }

    public boolean isNoLogin() {
        return "2000001".equals(error);
    }
}
