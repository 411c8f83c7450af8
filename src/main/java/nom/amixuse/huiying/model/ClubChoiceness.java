/*
 * Models a response that adds a Data object to BaseEntity, where Data holds a list of selected
 * chat entries typed as HistoryMessage.Data. It also declares ChoiceList, a flat record of a chat
 * entry's content, poster details and a set of integer marker fields, each with a plain getter and
 * setter. Data and ChoiceList are non-static inner classes, so creating either one needs an
 * enclosing ClubChoiceness instance. No accessor checks or converts its value, and null lists or
 * strings pass straight through.
 */
package nom.amixuse.huiying.model;

import java.util.List;

public class ClubChoiceness extends BaseEntity {
    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        /**
         * Elements are of type HistoryMessage.Data from elsewhere in the model package, and
         * getChoiceList returns the stored reference as it is, null included.
         */
        public List<HistoryMessage.Data> choiceList;

        public List<HistoryMessage.Data> getChoiceList() {
            return choiceList;
        }

        public void setChoiceList(List<HistoryMessage.Data> choiceList) {
            this.choiceList = choiceList;
        }
    }

    /**
     * Each ChoiceList instance belongs to an enclosing ClubChoiceness; its fields are public and
     * every setter assigns without checks, so a write through the field or through the setter has
     * the same effect.
     */
    public class ChoiceList {
        /**
         * Stored as a long, unlike the int identifiers below, so it can hold values beyond the int
         * range.
         */
        public long add_time;
        public int chat_id;
        public int cm_like_count;
        public String content;
        public String div_id;
        public String head_img;
        /**
         * id and chat_id are ints while user_id is a String, so comparing these identifiers with
         * each other needs a conversion first.
         */
        public int id;
        public String info_type;
        public String ip;
        /**
         * The is-prefixed fields are raw ints; nothing here maps them to booleans, so callers
         * decide which values count as set.
         */
        public int is_like;
        public int is_show;
        public int ischoice;
        public int iscloud;
        public int islecturer;
        public int ismobile;
        public int issupreme;
        public int istutor;
        public int isvip;
        /**
         * type and info_type are Strings here, unlike the int type fields in ClubRoomInfo and
         * CloudChatNotice.
         */
        public String type;
        public String user_id;
        public String username;

        public long getAdd_time() {
            return add_time;
        }

        public int getChat_id() {
            return chat_id;
        }

        public int getCm_like_count() {
            return cm_like_count;
        }

        public String getContent() {
            return content;
        }

        public String getDiv_id() {
            return div_id;
        }

        public String getHead_img() {
            return head_img;
        }

        public int getId() {
            return id;
        }

        public String getInfo_type() {
            return info_type;
        }

        public String getIp() {
            return ip;
        }

        public int getIs_like() {
            return is_like;
        }

        public int getIs_show() {
            return is_show;
        }

        public int getIschoice() {
            return ischoice;
        }

        public int getIscloud() {
            return iscloud;
        }

        public int getIslecturer() {
            return islecturer;
        }

        public int getIsmobile() {
            return ismobile;
        }

        public int getIssupreme() {
            return issupreme;
        }

        public int getIstutor() {
            return istutor;
        }

        public int getIsvip() {
            return isvip;
        }

        public String getType() {
            return type;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUsername() {
            return username;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }

        public void setChat_id(int chat_id) {
            this.chat_id = chat_id;
        }

        public void setCm_like_count(int cm_like_count) {
            this.cm_like_count = cm_like_count;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDiv_id(String div_id) {
            this.div_id = div_id;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInfo_type(String info_type) {
            this.info_type = info_type;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public void setIschoice(int ischoice) {
            this.ischoice = ischoice;
        }

        public void setIscloud(int iscloud) {
            this.iscloud = iscloud;
        }

        public void setIslecturer(int islecturer) {
            this.islecturer = islecturer;
        }

        public void setIsmobile(int ismobile) {
            this.ismobile = ismobile;
        }

        public void setIssupreme(int issupreme) {
            this.issupreme = issupreme;
        }

        public void setIstutor(int istutor) {
            this.istutor = istutor;
        }

        public void setIsvip(int isvip) {
            this.isvip = isvip;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

}
