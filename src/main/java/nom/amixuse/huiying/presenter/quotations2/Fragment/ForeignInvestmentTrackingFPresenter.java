/*
 * Supplies the view with hard-coded sample values through three independent calls. Each call
 * builds a fresh UsuallyFiveData and returns it at once on the caller's thread. getNum sets only
 * the top-level S1 to S3 fields, while getData1 and getData2 each fill the FiveData list with ten
 * rows that differ in which S fields are set.
 */
package nom.amixuse.huiying.presenter.quotations2.Fragment;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.model.quotations2.UsuallyFiveData;
import nom.amixuse.huiying.mvp.quotations2.Fragment.ForeignInvestmentTrackingFMvp;

public class ForeignInvestmentTrackingFPresenter implements ForeignInvestmentTrackingFMvp.presenter {
    private ForeignInvestmentTrackingFMvp.view view;
    public ForeignInvestmentTrackingFPresenter(ForeignInvestmentTrackingFMvp.view view) {
        this.view=view;
    }

    @Override
    public void getNum() {
        UsuallyFiveData usuallyFiveData = new UsuallyFiveData();
        // Only the three outer fields are set here; no FiveData list is attached to this result.
        usuallyFiveData.setS1("128");
        usuallyFiveData.setS2("256");
        usuallyFiveData.setS3("512");
        view.getNumResult(usuallyFiveData);
    }

    @Override
    public void getData1() {
        UsuallyFiveData usuallyFiveData = new UsuallyFiveData();
        List<UsuallyFiveData.FiveData> fiveData = new ArrayList<UsuallyFiveData.FiveData>();
        UsuallyFiveData.FiveData fiveData1 = usuallyFiveData.new FiveData();
        fiveData1.setS1("云铝股份");
        fiveData1.setS2("0.36%");
        fiveData1.setS3("净买");
        // S5 is left unset on these rows, unlike the rows built in getData2.
        fiveData1.setS4("3.63亿");
        // Ten references to one FiveData object, so the rows are identical and share state.
        for(int i=0;i<10;i++) {
            fiveData.add(fiveData1);
        }
        usuallyFiveData.setFiveData(fiveData);
        view.getData1Result(usuallyFiveData);
    }

    @Override
    public void getData2() {
        UsuallyFiveData usuallyFiveData = new UsuallyFiveData();
        List<UsuallyFiveData.FiveData> fiveData = new ArrayList<UsuallyFiveData.FiveData>();
        UsuallyFiveData.FiveData fiveData1 = usuallyFiveData.new FiveData();
        fiveData1.setS1("君正集团");
        fiveData1.setS2("300856");
        fiveData1.setS3("10.02%");
        fiveData1.setS4("1860万");
        fiveData1.setS5("22.36亿");
        for(int i=0;i<10;i++) {
            fiveData.add(fiveData1);
        }
        usuallyFiveData.setFiveData(fiveData);
        view.getData2Result(usuallyFiveData);
    }
}
