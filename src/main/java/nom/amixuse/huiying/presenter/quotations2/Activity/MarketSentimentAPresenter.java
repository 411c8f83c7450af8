package nom.amixuse.huiying.presenter.quotations2.Activity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import nom.amixuse.huiying.model.quotations2.MarketSentimentData;
import nom.amixuse.huiying.mvp.quotations2.Activity.MarketSentimentAMvp;

//市场情绪界面
public class MarketSentimentAPresenter implements MarketSentimentAMvp.presenter {

    private MarketSentimentAMvp.view view;

    public MarketSentimentAPresenter(MarketSentimentAMvp.view view) {
        this.view = view;
    }

    @Override
    public void getHeat() {
        //模拟市场热度的
        Random rand = new Random();
        int heat = rand.nextInt(101);  // [0...100]

        //MVP传值
        view.getHeatResult(heat);

    }

    @Override
    public void getUpDownCount() {
        // Eleven values, each from 0 to 9999, since nextInt excludes its bound.
        int[] series = new int[11];
        for (int i = 0; i < 11; ++i){
            series[i] = new Random().nextInt(10000);
        }
        //MVP传值
        view.getUpDownCountResult(series);
    }

    @Override
    public void getBoardCount() {
        // data1, data2 and date are filled in the same loop, so all three hold 29 entries and
        // share indices.
        MarketSentimentData data = new MarketSentimentData();
        List<String> data1 = new ArrayList<>();
        List<String> data2 = new ArrayList<>();
        List<String> date = new ArrayList<>();


        //初始化bean
        for (int i = 0; i < 29; i++) {
           // nextInt(60) + 60 gives 60 to 119, while data2 gets 0 to 59, so data1 is always above
           // data2 at the same index.
           int data1Count = new Random().nextInt(60) + 60;
           data1.add(String.valueOf( data1Count));
           int data2Count = new Random().nextInt(60) ;
            data2.add(String.valueOf( data2Count));
            // DecimalFormat("00") pads to two digits: i = 5 gives "05" and the label "07-05"; the
            // labels run from "07-00" to "07-28".
            String stringi = new DecimalFormat("00").format(i);
            System.out.println(stringi);
            date.add("07-"+stringi);
        }


        data.setData1(data1);
        data.setData2(data2);
        data.setDate(date);

        //MVP传值
        view.getBoardCountResult(data);

    }

    @Override
    public void getBoardHeight() {
        MarketSentimentData data = new MarketSentimentData();
        List<String> data1 = new ArrayList<>();
        List<String> date = new ArrayList<>();


        //初始化bean
        for (int i = 0; i < 29; i++) {
            //修改data1的值
            int data1Count = new Random().nextInt(101);
            data1.add(String.valueOf( data1Count));
            String stringi = new DecimalFormat("00").format(i);
            System.out.println(stringi);
            date.add("07-"+stringi);
        }

        data.setData1(data1);
        data.setDate(date);

        //MVP传值
        view.getBoardHeightResult(data);

    }

    @Override
    public void getCompared() {
        MarketSentimentData data = new MarketSentimentData();

        //初始化bean

        data.setDailyLimit("136");
        data.setDailyLimitYes("100");
        data.setBoom("59");
        data.setLowerLimit("65");
        List<String> data1 = new ArrayList<>();
        List<String> data2 = new ArrayList<>();
        List<String> data3 = new ArrayList<>();

        //初始化bean
        for (int i = 0; i < 240; i++) {
            Random rand = new Random();
            int data1Count = rand.nextInt(60)+60;
            int data2Count = rand.nextInt(30)+30;
            int data3Count = rand.nextInt(30);
            data1.add(String.valueOf( data1Count));
            data2.add(String.valueOf(data2Count));
            data3.add(String.valueOf(data3Count));
        }
        data.setData1(data1);
        data.setData2(data2);
        data.setData3(data3);
        //MVP传值
        view.getComparedResult(data);
    }
}
