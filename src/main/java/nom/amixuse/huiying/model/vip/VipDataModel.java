package nom.amixuse.huiying.model.vip;

import java.util.List;

import lombok.Data;
import nom.amixuse.huiying.model.AdvInfo;
import nom.amixuse.huiying.model.HotwordsList;
import nom.amixuse.huiying.model.MemberInfo;
import nom.amixuse.huiying.model.PrivilegeList;
import nom.amixuse.huiying.model.VipOnlineList;
import nom.amixuse.huiying.model.VouchList;

/**
 * The data of one section of the VIP page; only the part its section type shows is set.
 */
@Data
public class VipDataModel {
    public MemberInfo memberInfo;
    public List<AdvInfo> advInfo;
    public List<HotwordsList> hotwordsList;
    public List<VipOnlineList> hotSeriesList;
    public List<VipOnlineList> vipOnlineList;
    public List<VouchList> vouchList;
    public int listenCardCount;
    public List<PrivilegeList> privilegeList;
    public VipboxList columnList;
}
