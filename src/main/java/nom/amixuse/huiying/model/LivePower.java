/*
 * Wraps a LivePowerData payload in the data field of a BaseEntity subclass. LivePowerData keeps
 * one viewer's access state for a live room as int flags and times, plus a price string, and three
 * helper methods turn three of those flags into booleans. Nothing here validates or changes
 * values: each setter stores what it is given, and the public fields can also be written directly.
 */
package nom.amixuse.huiying.model;

public class LivePower extends BaseEntity {

    public LivePowerData data;

    public LivePowerData getData() {
        return data;
    }

    public void setData(LivePowerData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so code outside LivePower can only create it from an existing outer
     * instance, as livePower.new LivePowerData(); every int field starts at 0 until set.
     */
    public class LivePowerData {
        public int card_count;//	整型	可用卡券数量
        public int is_check_code;//	整型	是否验证码： 1是 0否
        public int is_login;//	整型	是否已登录： 1是 0否
        public int is_mobile;//	整型	是否验证手机号： 1是 0否
        public int is_need_login;//	整型	是否需要登录： 1是
        public int is_reservation;//	整型	是否为预约： 1是 0否
        public int limiting_time;//	整型	limiting_time 生效时间
        public int live_end;//	整型	直播结束时间
        public int live_id;//	整型	直播间id
        public int live_start;//	整型	直播开始时间
        public int looktime;//	整型	剩余观看时间 秒
        public int pay_mode;//	整型	支付方式
        /**
         * Price is kept as text, so no rounding or number parsing happens here; callers that
         * compute with it must parse it and handle null or non-numeric text themselves.
         */
        public String price;//	String	支付费用
        public int qx;//	整型	是否有权限 1有 0无
        public int rc_type;//	整型	直播类型
        public int user_id;//	整型	用户id

        public int getCard_count() {
            return card_count;
        }

        public int getIs_check_code() {
            return is_check_code;
        }

        public int getIs_login() {
            return is_login;
        }

        public int getIs_mobile() {
            return is_mobile;
        }

        public int getIs_need_login() {
            return is_need_login;
        }

        public int getIs_reservation() {
            return is_reservation;
        }

        public int getLimiting_time() {
            return limiting_time;
        }

        public int getLive_end() {
            return live_end;
        }

        public int getLive_id() {
            return live_id;
        }

        public int getLive_start() {
            return live_start;
        }

        public int getLooktime() {
            return looktime;
        }

        public int getPay_mode() {
            return pay_mode;
        }

        public String getPrice() {
            return price;
        }

        public int getQx() {
            return qx;
        }

        public int getRc_type() {
            return rc_type;
        }

        public int getUser_id() {
            return user_id;
        }

        /**
         * True only when qx is exactly 1: qx = 1 gives true, while the default 0, or any other
         * value such as 2 or -1, gives false.
         */
        public boolean isHaveQx() {
            return getQx() == 1;
        }

        /**
         * Same rule for is_login: only the value 1 counts, so an object whose is_login was never
         * set reports false.
         */
        public boolean isLogin() {
            return getIs_login() == 1;
        }

        /**
         * Only is_need_login == 1 gives true; every other value, including an unset 0, reads as
         * false.
         */
        public boolean isNeedLogin() {
            return getIs_need_login() == 1;
        }

        public void setCard_count(int card_count) {
            this.card_count = card_count;
        }

        public void setIs_check_code(int is_check_code) {
            this.is_check_code = is_check_code;
        }

        public void setIs_login(int is_login) {
            this.is_login = is_login;
        }

        public void setIs_mobile(int is_mobile) {
            this.is_mobile = is_mobile;
        }

        public void setIs_need_login(int is_need_login) {
            this.is_need_login = is_need_login;
        }

        public void setIs_reservation(int is_reservation) {
            this.is_reservation = is_reservation;
        }

        public void setLimiting_time(int limiting_time) {
            this.limiting_time = limiting_time;
        }

        public void setLive_end(int live_end) {
            this.live_end = live_end;
        }

        public void setLive_id(int live_id) {
            this.live_id = live_id;
        }

        public void setLive_start(int live_start) {
            this.live_start = live_start;
        }

        public void setLooktime(int looktime) {
            this.looktime = looktime;
        }

        public void setPay_mode(int pay_mode) {
            this.pay_mode = pay_mode;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setQx(int qx) {
            this.qx = qx;
        }

        public void setRc_type(int rc_type) {
            this.rc_type = rc_type;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
