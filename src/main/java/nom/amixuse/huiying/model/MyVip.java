package nom.amixuse.huiying.model;

import java.io.Serializable;

/**
 * Reply of the member endpoints (My/mymember, My/myPrivilege): the member and his VIP data.
 */
public class MyVip extends BaseEntity {
    public VipData data;

    public VipData getData() {
        return data;
    }

    public static class VipData {
        public VipDataMember member;

        public VipDataMember getMember() {
            return member;
        }
    }

    /** Serializable: it is kept in the disk cache. */
    public static class VipDataMember implements Serializable {
    }
}
