package nom.amixuse.huiying.presenter.quotations2.Activity;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.model.quotations2.DragonTigerListInsidePageData;
import nom.amixuse.huiying.mvp.quotations2.Activity.DragonTigerListInsidePageAMvp;

public class DragonTigerListInsidePageAPresenter implements DragonTigerListInsidePageAMvp.presenter {

    private DragonTigerListInsidePageAMvp.view view;

    public DragonTigerListInsidePageAPresenter(DragonTigerListInsidePageAMvp.view view) {
        this.view = view;
    }

    /**
     * Buy side: five entries, each carrying a one-element num list, delivered through
     * getData1Result.
     */
    @Override
    public void getData1() {
        //买入前五的数据
        DragonTigerListInsidePageData data = new DragonTigerListInsidePageData();
        List<DragonTigerListInsidePageData.InsidePageData> list = new ArrayList<>();
        DragonTigerListInsidePageData.InsidePageData po = data.new InsidePageData();
        List<String> num = new ArrayList<>();
        //初始化bean
        num.add("56675.44");
        po.setBuyName("中信证券上海溧阳路");
        po.setNum(num);
        for (int i = 0; i < 5; i++) {
            list.add(po);
        }
        data.setInsidePageData(list);
        view.getData1Result(data);
    }

    /**
     * Sell side: six entries, each carrying a two-element num list, delivered through
     * getData2Result.
     */
    @Override
    public void getData2() {
        //卖出前五的数据
        DragonTigerListInsidePageData data = new DragonTigerListInsidePageData();
        List<DragonTigerListInsidePageData.InsidePageData> list = new ArrayList<>();
        DragonTigerListInsidePageData.InsidePageData po = data.new InsidePageData();
        //初始化bean
        List<String> num = new ArrayList<>();
        num.add("56675.44");
        num.add("231.19");
        po.setBuyName("中国银河证券绍兴");
        po.setNum(num);
        // Every entry in this list is the same po, so all six share one buyName and one num list.
        for (int i = 0; i < 6; i++) {
            list.add(po);
        }
        data.setInsidePageData(list);
        view.getData2Result(data);
    }


    /**
     * Thirty labels made of a fixed prefix followed by the index 0 to 29, joined by plain string
     * concatenation.
     */
    @Override
    public void getDate() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            list.add("2020-09-" + i);
        }
        view.getDateResult(list);
    }
}
