/*
 * Collects what a product purchase page shows: product id, type, title, a user name and avatar, a
 * VoideInfo block, payment options, member info, an optional service agreement, service rights and
 * a popup type. Everything is public with matching getters and setters and no validation. The type
 * and popup fields are Strings, so callers compare text, for example "1" rather than the number 1.
 */
package nom.amixuse.huiying.model;

import java.util.List;

public class ProductData {


    public VoideInfo info;

    /**
     * 产品id
     */
    public String product_id;

    public String title;

    public String username;

    public String head_img;

    /**
     * 产品类型 1.会员 2.理财直通车课程 3.整好课 4.牛熊宝典课程
     */
    public String product_type;

    /**
     * 数据1.付款信息
     */
    public List<OptionCard> list;

    //会员信息===============================================================================================================================================
    public MemberInfo memberInfo;

    /**
     * 是否有协议
     */
    public ServiceTreaty serviceTreaty;
    //服务权益===============================================================================================================================================
    public List<ServiceRights> serviceRights;

    /**
     * Kept as a String with no values defined in this class, so callers compare it as text.
     */
    public String popup_type;

    public String getHead_img() {
        return head_img;
    }

    public VoideInfo getInfo() {
        return info;
    }

    public List<OptionCard> getList() {
        return list;
    }

    public MemberInfo getMemberInfo() {
        return memberInfo;
    }

    public String getPopup_type() {
        return popup_type;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_type() {
        return product_type;
    }

    public List<ServiceRights> getServiceRights() {
        return serviceRights;
    }

    public ServiceTreaty getServiceTreaty() {
        return serviceTreaty;
    }

    public String getTitle() {
        return title;
    }

    /**
     * getUsernaem and getUsername return the same username field, and setUsernaem and setUsername
     * both write it, so a value stored through either spelling is read back through both.
     */
    public String getUsernaem() {
        return username;
    }

    public String getUsername() {
        return username;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setInfo(VoideInfo info) {
        this.info = info;
    }

    public void setList(List<OptionCard> list) {
        this.list = list;
    }

    public void setMemberInfo(MemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }

    public void setPopup_type(String popup_type) {
        this.popup_type = popup_type;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public void setServiceRights(List<ServiceRights> serviceRights) {
        this.serviceRights = serviceRights;
    }

    public void setServiceTreaty(ServiceTreaty serviceTreaty) {
        this.serviceTreaty = serviceTreaty;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Writes the same field as setUsername, so whichever of the two is called last decides the
     * value.
     */
    public void setUsernaem(String username) {
        this.username = username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
