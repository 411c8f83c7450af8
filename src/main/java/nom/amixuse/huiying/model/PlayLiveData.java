/*
 * Holds the play details of one live room: stream address, room and app ids, a user signature
 * string, online count and a login-check flag. Every accessor only reads or writes its field. It
 * is Serializable, so it can be passed whole wherever Java serialization is used.
 */
package nom.amixuse.huiying.model;

import java.io.Serializable;

public class PlayLiveData implements Serializable {

    /**
     * accountType is a String while appid is an int; both are stored as given, with no parsing
     * between them.
     */
    public String accountType;
    public int appid; //	整型	房间appid
    public String flow_address; //	字符串	拉流地址
    public int is_check_code;//首次播放在第二次恢复直播播放时    1为需要扫码登录  0为不需要扫码登录
    public int live_id;
    /**
     * Kept as text, so a value such as "2" goes unchanged into any string built from it, but
     * numeric use needs parsing and fails on null or non-digit text.
     */
    public String multiple;//前台播放多路流时 链接中需要用到 倍数1 2 3 4
    public int onlinenum;//	整型	在线人数
    public String room_id;//	字符串	房间号
    /**
     * tourist is a String marker rather than an int flag, so tests on it compare text, and it is
     * null when never set.
     */
    public String tourist; //	字符串	游客登录标示
    public String user_sig;//	字符串	用户腾讯云IM的sig

    public String getAccountType() {
        return accountType;
    }

    public int getAppid() {
        return appid;
    }

    public String getFlow_address() {
        return flow_address;
    }

    public int getIs_check_code() {
        return is_check_code;
    }

    public int getLive_id() {
        return live_id;
    }

    public String getMultiple() {
        return multiple;
    }

    public int getOnlinenum() {
        return onlinenum;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getTourist() {
        return tourist;
    }

    public String getUser_sig() {
        return user_sig;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public void setFlow_address(String flow_address) {
        this.flow_address = flow_address;
    }

    public void setIs_check_code(int is_check_code) {
        this.is_check_code = is_check_code;
    }

    public void setLive_id(int live_id) {
        this.live_id = live_id;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public void setOnlinenum(int onlinenum) {
        this.onlinenum = onlinenum;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setTourist(String tourist) {
        this.tourist = tourist;
    }

    public void setUser_sig(String user_sig) {
        this.user_sig = user_sig;
    }
}
