/*
 * Holds one data object made of an agreement flag, a ClubRoomInfo, a ClubNoticeInfo, a chat id and
 * a tutor flag. The nested Data type only stores and returns these values through its getters and
 * setters.
 */
package nom.amixuse.huiying.model;

public class JoinClubRoom extends BaseEntity {

    /**
     * data : {"is_agree_club":0,"info":{"is_tutor":0,"is_agree_club":0,"id":1,"name":"踩踩踩","introduction":"顶顶顶","service_time":"3","consume_time":"2021年06月07日","goods_id":2,"avatar":"/public/upload/image/20210605/20210605132127_47364.jpg","head":2,"is_have_goods":0,"online_time":4},"clubNoticeInfo":{"id":30,"title":"入会治疗费","content":"绝色，满分，大吉！"},"chat_id":123123}
     */

    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class and not Serializable, unlike the Data types in HomeIndex and
     * HistoryMessage.
     */
    public class Data {
        /**
         * is_agree_club : 0
         * info : {"is_tutor":0,"is_agree_club":0,"id":1,"name":"踩踩踩","introduction":"顶顶顶","service_time":"3","consume_time":"2021年06月07日","goods_id":2,"avatar":"/public/upload/image/20210605/20210605132127_47364.jpg","head":2,"is_have_goods":0,"online_time":4}
         * clubNoticeInfo : {"id":30,"title":"入会治疗费","content":"绝色，满分，大吉！"}
         * chat_id : 123123
         */

        public int is_agree_club;
        /**
         * The sample also carries is_agree_club and is_tutor inside info; the top-level fields
         * here are separate values and nothing here copies one to the other.
         */
        public ClubRoomInfo info;
        public ClubNoticeInfo clubNoticeInfo;
        /**
         * An int, so a chat id above Integer.MAX_VALUE (2147483647) does not fit.
         */
        public int chat_id;
        /**
         * is_tutor is absent from the top level of the sample, so it stays 0 unless the input
         * supplies it.
         */
        public int is_tutor;

        public int getChat_id() {
            return chat_id;
        }

        public ClubNoticeInfo getClubNoticeInfo() {
            return clubNoticeInfo;
        }

        public ClubRoomInfo getInfo() {
            return info;
        }

        public int getIs_agree_club() {
            return is_agree_club;
        }

        public int getIs_tutor() {
            return is_tutor;
        }

        public void setChat_id(int chat_id) {
            this.chat_id = chat_id;
        }

        public void setClubNoticeInfo(ClubNoticeInfo clubNoticeInfo) {
            this.clubNoticeInfo = clubNoticeInfo;
        }

        public void setInfo(ClubRoomInfo info) {
            this.info = info;
        }

        public void setIs_agree_club(int is_agree_club) {
            this.is_agree_club = is_agree_club;
        }

        public void setIs_tutor(int is_tutor) {
            this.is_tutor = is_tutor;
        }
    }
}
