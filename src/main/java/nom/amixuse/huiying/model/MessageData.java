/*
 * Holds one chat message record as public fields: ids for the chat, group and user, the user's
 * name and image, the message text, a stock code and price, and several other values. Most values
 * are kept as strings; the six camel-case role flags and is_mobile are ints that default to 0 when
 * never set. Every getter and setter only reads or writes its own field, with no checks,
 * conversion or shared state.
 */
package nom.amixuse.huiying.model;

public class MessageData {

    public String chat_id;
    public String content;
    public String div_id;
    public String group_id;
    public String hb_key;
    public String hb_type;
    /**
     * The role flags are ints rather than booleans, and nothing in this class says which values
     * count as true, so each caller decides; an unset flag reads 0.
     */
    public int isCloud;//	整型	是否云上
    public int isLecturer;//	整型	是否讲师
    /**
     * isMobile and is_mobile are separate int fields with their own accessors; setting one leaves
     * the other unchanged, so code reading either must know which one was filled.
     */
    public int isMobile;//	整型	是否手机号验证
    public int isSupreme;//	整型	是否至尚
    public int isTutor;//	整型	是否教师
    public int isVip;//	整型	是否VIP
    public int is_mobile;
    /**
     * is_phone is a String, not an int like is_mobile, so testing it means a string comparison
     * such as against "1" rather than an int check.
     */
    public String is_phone;
    public String md5_key;
    public String say;
    public String send_type;
    public String stock_code;
    /**
     * Stock price is kept as text, so a value with trailing zeros passes through unchanged, and
     * any arithmetic on it needs parsing first.
     */
    public String stock_price;
    public String u_id;
    public String u_img;
    public String u_name;
    public String use_hyb;

    public String getChat_id() {
        return chat_id;
    }

    public String getContent() {
        return content;
    }

    public String getDiv_id() {
        return div_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getHb_key() {
        return hb_key;
    }

    public String getHb_type() {
        return hb_type;
    }

    public int getIsCloud() {
        return isCloud;
    }

    public int getIsLecturer() {
        return isLecturer;
    }

    public int getIsMobile() {
        return isMobile;
    }

    public int getIsSupreme() {
        return isSupreme;
    }

    public int getIsTutor() {
        return isTutor;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getIs_mobile() {
        return is_mobile;
    }

    public String getIs_phone() {
        return is_phone;
    }

    public String getMd5_key() {
        return md5_key;
    }

    public String getSay() {
        return say;
    }

    public String getSend_type() {
        return send_type;
    }

    public String getStock_code() {
        return stock_code;
    }

    public String getStock_price() {
        return stock_price;
    }

    public String getU_id() {
        return u_id;
    }

    public String getU_img() {
        return u_img;
    }

    public String getU_name() {
        return u_name;
    }

    public String getUse_hyb() {
        return use_hyb;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDiv_id(String div_id) {
        this.div_id = div_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setHb_key(String hb_key) {
        this.hb_key = hb_key;
    }

    public void setHb_type(String hb_type) {
        this.hb_type = hb_type;
    }

    public void setIsCloud(int isCloud) {
        this.isCloud = isCloud;
    }

    public void setIsLecturer(int isLecturer) {
        this.isLecturer = isLecturer;
    }

    public void setIsMobile(int isMobile) {
        this.isMobile = isMobile;
    }

    public void setIsSupreme(int isSupreme) {
        this.isSupreme = isSupreme;
    }

    public void setIsTutor(int isTutor) {
        this.isTutor = isTutor;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setIs_mobile(int is_mobile) {
        this.is_mobile = is_mobile;
    }

    public void setIs_phone(String is_phone) {
        this.is_phone = is_phone;
    }

    public void setMd5_key(String md5_key) {
        this.md5_key = md5_key;
    }

    public void setSay(String say) {
        this.say = say;
    }

    public void setSend_type(String send_type) {
        this.send_type = send_type;
    }

    public void setStock_code(String stock_code) {
        this.stock_code = stock_code;
    }

    public void setStock_price(String stock_price) {
        this.stock_price = stock_price;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public void setU_img(String u_img) {
        this.u_img = u_img;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public void setUse_hyb(String use_hyb) {
        this.use_hyb = use_hyb;
    }
}
