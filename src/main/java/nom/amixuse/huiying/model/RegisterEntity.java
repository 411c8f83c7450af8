/*
 * Holds a response made of an error code string, a message and a DataBean with token, user id and
 * user signature. Each of the three boolean helpers compares error against one fixed code string,
 * so callers branch on them instead of on raw codes. Unlike Register it does not extend
 * BaseEntity.
 */
package nom.amixuse.huiying.model;

import com.google.gson.annotations.SerializedName;

public class RegisterEntity {


    public String error;
    public String message;
    /**
     * Gson reads this from the key data.
     */
    @SerializedName("data")
    public DataBean mData;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getmData() {
        return mData;
    }

    /**
     * Calls equals on the literal, so a null error gives false rather than throwing.
     */
    public boolean isNoData(){
        return "5000000".equals(error);
    }

    public boolean isNoLogin(){
        return "2000001".equals(error);
    }

    /**
     * Gives the same outcome as the literal-first form: a null error yields false, and only an
     * exact match of "2000000" yields true.
     */
    public boolean isSuccess(){
        if (error!=null){
            return error.equals("2000000");
        }else {
            return false;
        }
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setmData(DataBean mData) {
        this.mData = mData;
    }

    /**
     * Static nested, unlike the inner classes in the other responses, so it can be created without
     * a RegisterEntity instance.
     */
    public static class DataBean {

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

        public void setToken(String token) {
            this.token = token;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_sig(String user_sig) {
            this.user_sig = user_sig;
        }
    }
}
