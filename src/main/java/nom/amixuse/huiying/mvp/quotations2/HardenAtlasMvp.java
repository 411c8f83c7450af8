/*
 * Atlas data and selectable dates arrive through separate callbacks; errors are plain message
 * strings.
 */
package nom.amixuse.huiying.mvp.quotations2;

import nom.amixuse.huiying.model.quotations2.HardenAtlasModel;
import nom.amixuse.huiying.model.quotations2.SelectDateModel;

public interface HardenAtlasMvp {
    interface view {
        void onDataLoaded(HardenAtlasModel model);

        void onDateListLoaded(SelectDateModel model);

        void onError(String message);

        void onComplete();
    }
}
