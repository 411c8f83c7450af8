/*
 * Groups coupon entries into four lists of PrivilegeTicketItem, one per state named in the field
 * comments, and the getters and setters only pass the list references through. syList, gqList and
 * okList carry @SerializedName with their own names, so their JSON keys stay fixed even under a
 * field naming policy. noList has no annotation and takes its key from the field name.
 */
package nom.amixuse.huiying.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 优惠券列表
 */

public class PrivilegeTicket {


    /**
     * 优惠券
     */
    public List<PrivilegeTicketItem> noList;

    /**
     * 已领取
     */
    @SerializedName("syList")
    public List<PrivilegeTicketItem> syList;

    /**
     * 已过期
     */
    @SerializedName("gqList")
    public List<PrivilegeTicketItem> gqList;

    /**
     * 已使用
     */
    @SerializedName("okList")
    public List<PrivilegeTicketItem> okList;
    public List<PrivilegeTicketItem> getGqList() {
        return gqList;
    }

    public List<PrivilegeTicketItem> getNoList() {
        return noList;
    }

    public List<PrivilegeTicketItem> getOkList() {
        return okList;
    }

    public List<PrivilegeTicketItem> getSyList() {
        return syList;
    }

    public void setGqList(List<PrivilegeTicketItem> gqList) {
        this.gqList = gqList;
    }

    public void setNoList(List<PrivilegeTicketItem> noList) {
        this.noList = noList;
    }

    public void setOkList(List<PrivilegeTicketItem> okList) {
        this.okList = okList;
    }

    public void setSyList(List<PrivilegeTicketItem> syList) {
        this.syList = syList;
    }
}
