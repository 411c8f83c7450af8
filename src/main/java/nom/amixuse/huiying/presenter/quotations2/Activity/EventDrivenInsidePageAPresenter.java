package nom.amixuse.huiying.presenter.quotations2.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nom.amixuse.huiying.model.quotations2.UsuallyFiveData;
import nom.amixuse.huiying.mvp.quotations2.Activity.EventDrivenInsidePageAMvp;

//事件内页
public class EventDrivenInsidePageAPresenter implements EventDrivenInsidePageAMvp.presenter {

    private EventDrivenInsidePageAMvp.view view;

    public EventDrivenInsidePageAPresenter(EventDrivenInsidePageAMvp.view view) {
        this.view = view;
    }

   //取第一页数据
    @Override
    public void getData1() {

        // The first page is a single UsuallyFiveData: headline in s1, time text in s2, body in s3;
        // no FiveData list is set.
        UsuallyFiveData data = new UsuallyFiveData();
        //初始化bean

        data.setS1("北斗卫星导航系统将大力发展量子导航、全源导航、微PNT等新质能力");
        data.setS2("2020-08-03  21:07");
        // The body is two paragraphs separated by "\n\n", so a blank line appears between them.
        data.setS3("北斗卫星导航系统将大力发展量子导航、全源导航、微PNT等新质能力，北斗卫星导航系统将大力发展量子导航、全源导航、微PNT等新质能力，北斗卫星导航系统将大力发展量子导航、全源导航、微PNT等新质能力，北斗卫星导航系统将大力发展量子导航、全源导航、微PNT等新质能力，北斗卫星导航系统将大力发展量子导航、全源导航、微PNT等新质能力。\n" +
                "\n" +
                "北斗卫星导航系统将大力发展量子导航、全源导航、微PNT等新质能力，北斗卫星导航系统将大力发展量子导航、全源导航、微PNT等新质能力，北斗卫星导航系统将大力发展量子导航、全源导航、微PNT等新质能力，北斗卫星导航系统将大力发展量子导航、全源导航、微PNT等新质能力，北斗卫星导航系统将大力发展量子导航、全源导航、微PNT等新质能力。");

        //MVP传值
        view.getData1Result(data);
    }

    //取第二页的数据
    @Override
    public void getData2() {
        // The second page is four rows; row i takes index i from each of s1 to s4.
        UsuallyFiveData data = new UsuallyFiveData();
        List<UsuallyFiveData.FiveData> list = new ArrayList<>();
        UsuallyFiveData.FiveData po = data.new FiveData();
        //初始化bean


        //初始化String 分别到下标0  方便赋值
        List<String> s1 = Arrays.asList("北斗星通", "西藏药业", "北斗星通", "君正集团");
        List<String> s2 = Arrays.asList("300856", "002151", "300856", "002151");
        // Prices carry their sign as text, so "-10.05" reaches the view unchanged.
        List<String> s3 = Arrays.asList("10.05", "-10.05", "10.05", "-10.05");

        List<String> s4 = Arrays.asList("公司公司专业从事卫星导航定位产品、基于位置的信息系统应用和基于位置的运营服务业务，形成了“产品系统应用运营服务”的经营模式。", "公司公司专业从事卫星导航定位产品、基于位置的信息系统应用和基于位置的运营服务业务，形成了“产品系统应用运营服务”的经营模式。", "公司公司专业从事卫星导航定位产品、基于位置的信息系统应用和基于位置的运营服务业务，形成了“产品系统应用运营服务”的经营模式。", "公司公司专业从事卫星导航定位产品、基于位置的信息系统应用和基于位置的运营服务业务，形成了“产品系统应用运营服务”的经营模式。");

        // The bound 4 must not exceed the shortest of s1 to s4; Arrays.asList lists are
        // fixed-size, and get(4) would throw IndexOutOfBoundsException.
        for (int i = 0; i < 4; i++) {
            po.setS1(s1.get(i));
            po.setS2(s2.get(i));
            po.setS3(s3.get(i));
            po.setS4(s4.get(i));
            list.add(po);
        }
        data.setFiveData(list);
//MVP传值
        view.getData2Result(data);
    }
}
