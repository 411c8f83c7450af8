package nom.amixuse.huiying.presenter.quotations2.Activity;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.model.quotations2.UsuallyFiveData;
import nom.amixuse.huiying.mvp.quotations2.Activity.HotMoneySeriesInsidePageAMvp;

//热点资金类型 内页-英特集团
public class HotMoneySeriesInsidePageAPresenter implements HotMoneySeriesInsidePageAMvp.presenter {

    private HotMoneySeriesInsidePageAMvp.view view;

    public HotMoneySeriesInsidePageAPresenter(HotMoneySeriesInsidePageAMvp.view view) {
        this.view = view;
    }
    //获取热点资金类型 英特集团内页
    @Override
    public void getData() {
        // Every field, numbers included, is passed as a String.
        UsuallyFiveData data = new UsuallyFiveData();
        List<UsuallyFiveData.FiveData> list = new ArrayList<>();
        UsuallyFiveData.FiveData po = data.new FiveData();

        //初始化bean
        po.setS1("英特集团");
        po.setS2("300856");
        po.setS3("10.01%");
        po.setS4("1");
        po.setS5("3285.46");
        // Six entries that all reference the one po, so every row shows identical values.
        for (int i = 0; i < 6; i++) {
            list.add(po);
        }
        data.setFiveData(list);
        view.getDataResult(data);
    }
}
