package nom.amixuse.huiying.presenter.quotations2.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nom.amixuse.huiying.model.quotations2.MarketSentimentData;
import nom.amixuse.huiying.model.quotations2.UsuallyFiveData;
import nom.amixuse.huiying.mvp.quotations2.Fragment.KanPanFMvp;

/**
 * Presenter for the kan-pan fragment. Each of its three requests builds its result and passes it
 * to the view before returning.
 */
public class KanPanFPresenter implements KanPanFMvp.presenter {
    private KanPanFMvp.view view;

    public KanPanFPresenter(KanPanFMvp.view view) {
        this.view = view;
    }

    @Override
    public void getMarketSentiment() {
        // Every count and ratio is passed as a string, and the ratio values already include their
        // percent sign.
        MarketSentimentData marketSentimentData = new MarketSentimentData();
        marketSentimentData.setDailyLimit("128");
        marketSentimentData.setLowerLimit("36");
        marketSentimentData.setRise("2153");
        marketSentimentData.setFall("1562");
        marketSentimentData.setStrength("80");
        marketSentimentData.setTodayNum("30");
        marketSentimentData.setYesdayNum("13");
        marketSentimentData.setTodayHeight("9");
        marketSentimentData.setYesdayHeight("23");
        marketSentimentData.setTodayRatio("76%");
        marketSentimentData.setYesdayRatio("64%");
        view.getMarketSentimentResult(marketSentimentData);
    }

    @Override
    public void getHotSpot() {
        UsuallyFiveData usuallyFiveData = new UsuallyFiveData();
        List<UsuallyFiveData.FiveData> fiveData = new ArrayList<UsuallyFiveData.FiveData>();
        // Unlike the other presenters, each row here is a fresh FiveData, so rows can differ. s1
        // and s2 must each hold at least six items, or get(i) throws IndexOutOfBoundsException.
        List<String> s1 = Arrays.asList("君正集团", "西藏药业", "君正集团", "君正集团", "君正集团", "西藏药业");
        List<String> s2 = Arrays.asList("10.05%", "8.67%", "10.05%", "8.67%", "10.05%", "8.67%");
        for (int i = 0; i < 6; i++) {
            UsuallyFiveData.FiveData fiveData1 = usuallyFiveData.new FiveData();
            fiveData1.setS1(s1.get(i));
            fiveData1.setS2(s2.get(i));
            fiveData.add(fiveData1);
        }
        usuallyFiveData.setFiveData(fiveData);
        view.getHotSpotResult(usuallyFiveData);
    }

    @Override
    public void getPopularityRanking() {
        UsuallyFiveData usuallyFiveData = new UsuallyFiveData();
        List<UsuallyFiveData.FiveData> fiveData = new ArrayList<UsuallyFiveData.FiveData>();
        // The four lists are read in parallel by index, so each needs at least ten entries. s3
        // holds signed whole numbers as text, such as "-4" and "22".
        List<String> s1 = Arrays.asList("君正集团", "西藏药业", "君正集团", "君正集团", "君正集团", "西藏药业", "西藏药业", "西藏药业", "西藏药业", "西藏药业");
        List<String> s2 = Arrays.asList("300856", "300856", "300856", "300856", "300856", "300856", "300856", "300856", "300856", "300856");
        List<String> s3 = Arrays.asList("0", "3", "0", "22", "3", "-4", "22", "3", "-4", "-4");
        List<String> s4 = Arrays.asList("10.05%", "8.67%", "10.05%", "8.67%", "10.05%", "8.67%", "10.05%", "8.67%", "10.05%", "8.67%");
        // The loop bound is fixed at ten rather than taken from a list size, so shortening any
        // list breaks this method.
        for (int i = 0; i < 10; i++) {
            UsuallyFiveData.FiveData fiveData1 = usuallyFiveData.new FiveData();
            fiveData1.setS1(s1.get(i));
            fiveData1.setS2(s2.get(i));
            fiveData1.setS3(s3.get(i));
            fiveData1.setS4(s4.get(i));
            fiveData.add(fiveData1);
        }
        usuallyFiveData.setFiveData(fiveData);
        view.getPopularityRankingResult(usuallyFiveData);
    }
}
