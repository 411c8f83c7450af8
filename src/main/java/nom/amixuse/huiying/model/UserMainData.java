package nom.amixuse.huiying.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the "me" page endpoints: the member, the advert banner and the current activities. Each
 * endpoint fills its own part of data.
 */
public class UserMainData extends BaseEntity {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public MemberBean member;
        public List<AdvListBean> adv_list;
        public List<ActivityListBean> activity_list;

        public MemberBean getMember() {
            return member;
        }

        public List<AdvListBean> getAdv_list() {
            return adv_list;
        }

        public List<ActivityListBean> getActivity_list() {
            return activity_list;
        }

        /** Serializable: it is kept in the disk cache. */
        public static class MemberBean implements Serializable {
            public String username;
            public String head_img;
            /** 0: not a member of that product; the page shows the "closed" badge. */
            public int is_vip;
            public int is_plus;
            public int is_club;
            /** 0: no unread notice. */
            public int notice_status;
            public ProductBean vip;
            public ProductBean plus;
            public ProductBean club;

            public String getUsername() {
                return username;
            }

            public String getHead_img() {
                return head_img;
            }

            public int getIs_vip() {
                return is_vip;
            }

            public int getIs_plus() {
                return is_plus;
            }

            public int getIs_club() {
                return is_club;
            }

            public int getNotice_status() {
                return notice_status;
            }

            public ProductBean getVip() {
                return vip;
            }

            public ProductBean getPlus() {
                return plus;
            }

            public ProductBean getClub() {
                return club;
            }
        }

        /** The member's state of one product (VIP, PLUS, club) and the text shown for it. */
        public static class ProductBean implements Serializable {
            public int status;
            public String text;

            public int getStatus() {
                return status;
            }

            public String getText() {
                return text;
            }
        }

        public static class AdvListBean {
            public String thumb;
            public String link;
            public String title;

            public String getThumb() {
                return thumb;
            }

            public String getLink() {
                return link;
            }

            public String getTitle() {
                return title;
            }
        }

        /** Serializable: the activity dialog receives it through its arguments. */
        public static class ActivityListBean implements Serializable {
            public String thumb;
            public String title;
            /** "_self" opens the activity in a dialog, anything else in the web page. */
            public String target;
            public String link;

            public String getThumb() {
                return thumb;
            }

            public String getTitle() {
                return title;
            }

            public String getTarget() {
                return target;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
