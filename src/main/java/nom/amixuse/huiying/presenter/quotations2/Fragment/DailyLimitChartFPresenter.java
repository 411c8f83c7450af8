/*
 * Builds fixed sample data for two lists in memory and hands each one straight to the view through
 * its matching result callback. Nothing is fetched and no thread is switched.
 * getDailyLimitChartToday fills a UsuallyFiveData and getDailyLimitChartYesday fills a
 * DragonTigerListData; the two calls are independent and may come in any order.
 */
package nom.amixuse.huiying.presenter.quotations2.Fragment;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.model.quotations2.DragonTigerListData;
import nom.amixuse.huiying.model.quotations2.UsuallyFiveData;
import nom.amixuse.huiying.mvp.quotations2.Fragment.DailyLimitChartFMvp;

public class DailyLimitChartFPresenter implements DailyLimitChartFMvp.presenter{
    private DailyLimitChartFMvp.view view;
    public DailyLimitChartFPresenter(DailyLimitChartFMvp.view view) {
        this.view=view;
    }

    @Override
    public void getDailyLimitChartToday() {
        UsuallyFiveData usuallyFiveData = new UsuallyFiveData();
        List<UsuallyFiveData.FiveData> fiveData = new ArrayList<UsuallyFiveData.FiveData>();
        // FiveData is an inner class, so it is created through the usuallyFiveData instance that
        // will hold the list.
        UsuallyFiveData.FiveData fiveData1 = usuallyFiveData.new FiveData();
        fiveData1.setS1("君正集团");
        fiveData1.setS2("300856");
        fiveData1.setS3("09:25");
        fiveData1.setS4("光伏");
        fiveData1.setS5("1.39亿");

        // The list holds ten references to this one FiveData object, not ten copies, so changing a
        // field on any entry changes every row.
        for(int i=0;i<10;i++) {
            fiveData.add(fiveData1);
        }
        usuallyFiveData.setFiveData(fiveData);
        view.getDailyLimitChartTodayResult(usuallyFiveData);
    }

    @Override
    public void getDailyLimitChartYesday() {
        DragonTigerListData dragonTigerListData = new DragonTigerListData();
        List<DragonTigerListData.ListData> listData=new ArrayList<DragonTigerListData.ListData>();
        DragonTigerListData.ListData listData1 = dragonTigerListData.new ListData();
        listData1.setShareName("君正集团");
        listData1.setShareNum("300856");
        List<String> concepts=new ArrayList<String>();
        concepts.add("新能源汽车");
        concepts.add("科创板");
        listData1.setTuyereConcept(concepts);
        listData1.setSharePct("10.02%");
        listData1.setShareNet("1860万");
        // Adds twenty references to the single listData1 and its concepts list, so the view gets
        // twenty identical rows backed by one object.
        for(int i=0;i<20;i++)
        {
            listData.add(listData1);
        }
        dragonTigerListData.setListData(listData);
        view.getDailyLimitChartYesdayResult(dragonTigerListData);
    }
}
