package nom.amixuse.huiying.presenter.quotations2.Activity;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.model.quotations2.UsuallyFiveData;
import nom.amixuse.huiying.mvp.quotations2.Activity.ConceptInsidePageAMvp;

//概念内页Presenter
public class ConceptInsidePageAPresenter implements ConceptInsidePageAMvp.presenter {

    /**
     * The view is the only receiver of results; getData hands it one finished UsuallyFiveData in a
     * single call.
     */
    private ConceptInsidePageAMvp.view view;

    public ConceptInsidePageAPresenter(ConceptInsidePageAMvp.view view) {
        this.view = view;
    }

    @Override
    public void getData() {
        UsuallyFiveData data = new UsuallyFiveData();
        List<UsuallyFiveData.FiveData> list = new ArrayList<>();
        UsuallyFiveData.FiveData po = data.new FiveData();
        //初始化bean
        po.setS1("君正集团");
        po.setS2("300856");
        po.setS3("9.19");
        po.setS4("44.01%");
        po.setS5("1.39亿");
        // The same FiveData instance is added ten times, so the list holds ten references to one
        // row with identical values.
        for (int i = 0; i < 10; i++) {
            list.add(po);
        }
        data.setFiveData(list);
//        MVP传值
        view.getDataResult(data);
    }
}
