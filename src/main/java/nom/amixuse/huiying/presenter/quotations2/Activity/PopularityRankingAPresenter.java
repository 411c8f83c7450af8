package nom.amixuse.huiying.presenter.quotations2.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nom.amixuse.huiying.model.quotations2.UsuallyFiveData;
import nom.amixuse.huiying.mvp.quotations2.Activity.PopularityRankingAMvp;

//人气榜单
public class PopularityRankingAPresenter implements PopularityRankingAMvp.presenter {

    private PopularityRankingAMvp.view view;

    public PopularityRankingAPresenter(PopularityRankingAMvp.view view) {
        this.view = view;
    }

    @Override
    public void getData() {


        UsuallyFiveData usuallyFiveData = new UsuallyFiveData();
        List<UsuallyFiveData.FiveData> list = new ArrayList<>();

        //初始化String 分别到下标0  方便赋值
        List<String> s1 = Arrays.asList( "君正集团",   "西藏药业",
                "君正集团",   "君正集团",   "君正集团",   "西藏药业",   "西藏药业",   "西藏药业",   "西藏药业",   "西藏药业");
        // All four lists hold ten items, matching the loop bound of 10; a shorter list would make
        // get throw IndexOutOfBoundsException.
        List<String> s2 = Arrays.asList( "300856", "300856",
                "300856", "300856", "300856", "300856", "300856", "300856", "300856", "300856");
        // Rank changes are signed integers as text, with "0" for no change.
        List<String> s3 = Arrays.asList( "0",    "3",    "0",    "22",   "3",    "-4",   "22",   "3", "-4",   "-4"  );
        List<String> s4 = Arrays.asList(  "10.05%", "8.67%",
                "10.05%",   "8.67%",  "10.05%",   "8.67%",  "10.05%",   "8.67%",  "10.05%",   "8.67%"  );
        //唯一不一样 对应下标赋值的是bean 每个对象要独立不能重复使用
        for (int i = 0; i < 10; i++) {
            // A new FiveData for each index; sharing one instance would leave every row showing
            // the values from index 9.
            UsuallyFiveData.FiveData po = usuallyFiveData.new FiveData();
            //初始化bean
            po.setS1(s1.get(i));
            po.setS2(s2.get(i));
            po.setS3(s3.get(i));
            po.setS4(s4.get(i));
            list.add(po);
        }
        usuallyFiveData.setFiveData(list);
        view.getDataResult(usuallyFiveData);
    }
}
