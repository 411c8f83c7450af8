/*
 * Holds one chat room's settings and state as public fields with matching getters and setters,
 * none of which check or convert values. It mixes numeric and text forms: add_time is a long and
 * all_silence_time an int, while curfew_date is a String, so time values arrive in different
 * shapes and callers must handle each one separately.
 */
package nom.amixuse.huiying.model;

public class ClubRoomInfo {
    public int accountType;
    /**
     * The only long field; every other numeric value here, ids and counts included, is an int and
     * cannot exceed the int range.
     */
    public long add_time;
    public String affiche;
    public int all_silence_time;
    public int cgm_id;
    public String chat_name;
    public String content;
    public String curfew_date;
    public String flow_address;
    /**
     * id, cgm_id and user_id are all ints here, unlike ChoiceList in ClubChoiceness, where user_id
     * is a String.
     */
    public int id;
    public String line;
    /**
     * onlinenum holds whatever was last assigned; it changes only when set again.
     */
    public int onlinenum;
    /**
     * sdkappid, accountType and tencent_group_id are kept as received; the group id is text while
     * the other two are ints.
     */
    public int sdkappid;
    /**
     * status and type are raw ints with no mapping in this class, so their meaning is set by
     * whoever reads them.
     */
    public int status;
    public String tencent_group_id;
    public String title;
    public int type;
    public int user_id;

    public int getAccountType() {
        return accountType;
    }

    public long getAdd_time() {
        return add_time;
    }

    public String getAffiche() {
        return affiche;
    }

    public int getAll_silence_time() {
        return all_silence_time;
    }

    public int getCgm_id() {
        return cgm_id;
    }

    public String getChat_name() {
        return chat_name;
    }

    public String getContent() {
        return content;
    }

    public String getCurfew_date() {
        return curfew_date;
    }

    public String getFlow_address() {
        return flow_address;
    }

    public int getId() {
        return id;
    }

    public String getLine() {
        return line;
    }

    public int getOnlinenum() {
        return onlinenum;
    }

    public int getSdkappid() {
        return sdkappid;
    }

    public int getStatus() {
        return status;
    }

    public String getTencent_group_id() {
        return tencent_group_id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public void setAffiche(String affiche) {
        this.affiche = affiche;
    }

    public void setAll_silence_time(int all_silence_time) {
        this.all_silence_time = all_silence_time;
    }

    public void setCgm_id(int cgm_id) {
        this.cgm_id = cgm_id;
    }

    public void setChat_name(String chat_name) {
        this.chat_name = chat_name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCurfew_date(String curfew_date) {
        this.curfew_date = curfew_date;
    }

    public void setFlow_address(String flow_address) {
        this.flow_address = flow_address;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public void setOnlinenum(int onlinenum) {
        this.onlinenum = onlinenum;
    }

    public void setSdkappid(int sdkappid) {
        this.sdkappid = sdkappid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTencent_group_id(String tencent_group_id) {
        this.tencent_group_id = tencent_group_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
