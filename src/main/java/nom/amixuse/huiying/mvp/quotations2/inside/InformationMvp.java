/*
 * Important-information callback; errors pass an int code and a message rather than a Throwable.
 */
package nom.amixuse.huiying.mvp.quotations2.inside;

import nom.amixuse.huiying.model.quotations2.inside.ImportantInformationModel;

public interface InformationMvp {
    interface view {
        void onResult(ImportantInformationModel model);

        void onError(int code, String msg);

        void onComplete();
    }
}
