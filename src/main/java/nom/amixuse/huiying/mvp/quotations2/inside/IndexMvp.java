/*
 * Index score callback; errors carry an int and a message.
 */
package nom.amixuse.huiying.mvp.quotations2.inside;

import nom.amixuse.huiying.model.quotations2.inside.IndexModel;

public interface IndexMvp {
    interface view {
        void onIndexScoreData(IndexModel model);

        void onError(int e, String msg);

        void onComplete();
    }
}
