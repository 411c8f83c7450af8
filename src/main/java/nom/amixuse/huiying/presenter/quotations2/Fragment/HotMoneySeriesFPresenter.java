/*
 * Builds a two-level sample HotMoneySeriesData in memory and delivers it to the view
 * synchronously: a list of series, each holding a list of HotMoneyData rows.
 */
package nom.amixuse.huiying.presenter.quotations2.Fragment;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.model.quotations2.HotMoneySeriesData;
import nom.amixuse.huiying.mvp.quotations2.Fragment.HotMoneySeriesFMvp;

public class HotMoneySeriesFPresenter implements HotMoneySeriesFMvp.presenter{
    private HotMoneySeriesFMvp.view view;

    public HotMoneySeriesFPresenter(HotMoneySeriesFMvp.view view) {
        this.view = view;
    }

    @Override
    public void getHotMoneySeriesData() {
        HotMoneySeriesData hotMoneySeriesData = new HotMoneySeriesData();
        List<HotMoneySeriesData.SeriesData> seriesData=new ArrayList<HotMoneySeriesData.SeriesData>();
        HotMoneySeriesData.SeriesData seriesData1=hotMoneySeriesData.new SeriesData();
        seriesData1.setSeriesName("游资系列：王大户");
        // HotMoneyData is nested inside SeriesData, so it is created through seriesData1.
        HotMoneySeriesData.SeriesData.HotMoneyData hotMoneyData = seriesData1.new HotMoneyData();
        hotMoneyData.setShareName("君正集团");
        hotMoneyData.setShareNum("300856");
        hotMoneyData.setSharePct("2.39%");
        hotMoneyData.setShareNet("1.39亿");
        List<HotMoneySeriesData.SeriesData.HotMoneyData> hotMoneyData1 = new ArrayList<HotMoneySeriesData.SeriesData.HotMoneyData>();
        // The one hotMoneyData repeated five times fills the inner list.
        for(int i=0;i<5;i++) {
            hotMoneyData1.add(hotMoneyData);
        }
        seriesData1.setHotMoneyData(hotMoneyData1);
        // Six references to the same seriesData1, so the view sees six series sharing one name and
        // one five-row list; 6 × 5 gives 30 row slots, all backed by a single HotMoneyData.
        for(int i=0;i<6;i++) {
            seriesData.add(seriesData1);
        }
        hotMoneySeriesData.setSeriesData(seriesData);
        view.getHotMoneySeriesDataResult(hotMoneySeriesData);
    }
}
