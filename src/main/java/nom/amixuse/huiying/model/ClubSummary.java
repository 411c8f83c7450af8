/*
 * Models a response whose Data holds an Info record and a list of GroupList entries, added on top
 * of BaseEntity. Info carries three text fields and an integer expiry marker. Each GroupList entry
 * describes one chat group with its ids, name, content and a curfew window given as a start int
 * and an end int. Info, GroupList and Data are all non-static inner classes, so each instance
 * needs an enclosing ClubSummary, and the accessors only read and assign fields.
 */
package nom.amixuse.huiying.model;

import java.util.List;

public class ClubSummary extends BaseEntity {
    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Info {
        public String agree_club_view;
        public String apply_tutor_view;
        public String club_expire_view;
        /**
         * is_club_expire is a raw int beside three String fields; no accessor turns it into a
         * boolean, so callers compare the number themselves.
         */
        public int is_club_expire;

        public String getAgree_club_view() {
            return agree_club_view;
        }

        public String getApply_tutor_view() {
            return apply_tutor_view;
        }

        public String getClub_expire_view() {
            return club_expire_view;
        }

        public int getIs_club_expire() {
            return is_club_expire;
        }

        public void setAgree_club_view(String agree_club_view) {
            this.agree_club_view = agree_club_view;
        }

        public void setApply_tutor_view(String apply_tutor_view) {
            this.apply_tutor_view = apply_tutor_view;
        }

        public void setClub_expire_view(String club_expire_view) {
            this.club_expire_view = club_expire_view;
        }

        public void setIs_club_expire(int is_club_expire) {
            this.is_club_expire = is_club_expire;
        }
    }

    public class GroupList {
        public int accountType;
        public int appid;
        public int chat_id;
        public String chat_name;
        public String content;
        /**
         * The curfew window is two ints, with end declared before start; nothing checks that start
         * is below end, so a reversed pair is kept as given.
         */
        public int curfew_end_time;
        public int curfew_start_time;
        /**
         * tencent_group_id is text while chat_id and appid are ints; chat_id has the same int type
         * as chat_id in ClubChoiceness.ChoiceList.
         */
        public String tencent_group_id;

        public int getAccountType() {
            return accountType;
        }

        public int getAppid() {
            return appid;
        }

        public int getChat_id() {
            return chat_id;
        }

        public String getChat_name() {
            return chat_name;
        }

        public String getContent() {
            return content;
        }

        public int getCurfew_end_time() {
            return curfew_end_time;
        }

        public int getCurfew_start_time() {
            return curfew_start_time;
        }

        public String getTencent_group_id() {
            return tencent_group_id;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public void setAppid(int appid) {
            this.appid = appid;
        }

        public void setChat_id(int chat_id) {
            this.chat_id = chat_id;
        }

        public void setChat_name(String chat_name) {
            this.chat_name = chat_name;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCurfew_end_time(int curfew_end_time) {
            this.curfew_end_time = curfew_end_time;
        }

        public void setCurfew_start_time(int curfew_start_time) {
            this.curfew_start_time = curfew_start_time;
        }

        public void setTencent_group_id(String tencent_group_id) {
            this.tencent_group_id = tencent_group_id;
        }
    }

    public class Data {
        public Info info;
        /**
         * getList returns the stored list reference, which may be null or empty; each element is a
         * GroupList tied to an enclosing ClubSummary.
         */
        public List<GroupList> list;

        public Info getInfo() {
            return info;
        }

        public List<GroupList> getList() {
            return list;
        }

        public void setInfo(Info info) {
            this.info = info;
        }

        public void setList(List<GroupList> list) {
            this.list = list;
        }
    }
}
