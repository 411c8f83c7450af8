/*
 * Wraps a BaseEntity response with one data payload whose inner Data holds the member info and the
 * list of service rights. Callers go from PowerCard through getData to the member or rights
 * getters, and either level may be null when unset.
 */
package nom.amixuse.huiying.model;

import java.util.List;

/**
 * 会员接口
 */

public class PowerCard extends BaseEntity {

    public Data data;



    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is a non-static inner class, so building one by hand needs an existing PowerCard, as in
     * card.new Data().
     */
    public class Data{
        //会员信息===============================================================================================================================================
        public MemberInfo memberInfo;
        //服务权益===============================================================================================================================================
        public List<ServiceRights> serviceRights;


        public MemberInfo getMemberInfo() {
            return memberInfo;
        }

        public List<ServiceRights> getServiceRights() {
            return serviceRights;
        }

        public void setMemberInfo(MemberInfo memberInfo) {
            this.memberInfo = memberInfo;
        }

        public void setServiceRights(List<ServiceRights> serviceRights) {
            this.serviceRights = serviceRights;
        }
    }
}
