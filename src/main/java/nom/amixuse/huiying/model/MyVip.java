/*
 * Models the member reply: data is a VipData joining the member's account figures with the
 * membership's privileges, split into product, course and serve lists of VipDataList. All four
 * nested types implement Serializable and offer only getters, while their public fields stay
 * writable.
 */
package nom.amixuse.huiying.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the member endpoints (My/mymember, My/myPrivilege): the member and his VIP data.
 */
public class MyVip extends BaseEntity {
    public VipData data;

    public VipData getData() {
        return data;
    }

    /** Serializable: the membership page passes it in its arguments. */
    public static class VipData implements Serializable {
        /**
         * member and privilege are independent; either stays null when nothing fills it, and the
         * getters hand it back unchanged.
         */
        public VipDataMember member;
        /**
         * Serializing VipData also writes these two objects and their lists, so it works only
         * while every list assigned here is a serializable List implementation.
         */
        public VipDataPrivilege privilege;

        public VipDataMember getMember() {
            return member;
        }

        public VipDataPrivilege getPrivilege() {
            return privilege;
        }
    }

    /** The privileges of the membership, in three groups. */
    public static class VipDataPrivilege implements Serializable {
        /**
         * The three groups are separate lists; nothing here turns a missing group into an empty
         * list, so callers should check each for null.
         */
        public List<VipDataList> product;
        public List<VipDataList> course;
        public List<VipDataList> serve;

        public List<VipDataList> getProduct() {
            return product;
        }

        public List<VipDataList> getCourse() {
            return course;
        }

        public List<VipDataList> getServe() {
            return serve;
        }
    }

    /** One privilege; Serializable: the privilege page receives it in its intent. */
    public static class VipDataList implements Serializable {
        public String name;
        public String thumb;
        public String description;
        public String content;

        public String getName() {
            return name;
        }

        public String getThumb() {
            return thumb;
        }

        public String getDescription() {
            return description;
        }

        public String getContent() {
            return content;
        }
    }

    /** Serializable: it is kept in the disk cache. */
    public static class VipDataMember implements Serializable {
        public String username;
        public String head_img;
        public String service_name;
        public String service_type;
        /**
         * The end time, the counts and the amount are all strings as received, so callers must
         * parse them before any arithmetic or comparison.
         */
        public String vip_end_time;
        public String invite_code;
        public String listenCardCount;
        public String userBonusCount;
        public String amount;

        public String getUsername() {
            return username;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getService_name() {
            return service_name;
        }

        public String getService_type() {
            return service_type;
        }

        public String getVip_end_time() {
            return vip_end_time;
        }

        public String getInvite_code() {
            return invite_code;
        }

        public String getListenCardCount() {
            return listenCardCount;
        }

        public String getUserBonusCount() {
            return userBonusCount;
        }

        public String getAmount() {
            return amount;
        }
    }
}
