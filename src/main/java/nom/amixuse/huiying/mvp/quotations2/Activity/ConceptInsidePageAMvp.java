/*
 * Declares the callbacks a concept-sector detail screen receives: the sector model, its intraday
 * chart model, an error message and a completion signal.
 */
package nom.amixuse.huiying.mvp.quotations2.Activity;

import nom.amixuse.huiying.model.quotations2.ConceptInsidePageModel;
import nom.amixuse.huiying.model.quotations2.TimeChartAndFiveModel;

/**
 * 概念板块详情和它的分时。
 */
public interface ConceptInsidePageAMvp {
    interface view {
        void onConceptModelLoaded(ConceptInsidePageModel model);

        void onTimeChartLoaded(TimeChartAndFiveModel model);

        void onError(String msg);

        void onComplete();
    }
}
