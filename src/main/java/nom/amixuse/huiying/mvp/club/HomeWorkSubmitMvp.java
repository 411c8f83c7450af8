/*
 * Homework submit callbacks; onSubscribe hands the view the RxJava Disposable, which can cancel a
 * running request, and errors carry a tag and an int code.
 */
package nom.amixuse.huiying.mvp.club;

import io.reactivex.disposables.Disposable;

import nom.amixuse.huiying.model.CloudMessage;
import nom.amixuse.huiying.model.TacticsList;

public interface HomeWorkSubmitMvp {
    interface view {
        void onSubmitResult(CloudMessage cloudMessage);

        void onTacticsList(TacticsList list);

        void onSubscribe(Disposable disposable);

        void onError(String tag, Throwable e, int code);

        void onComplete(String tag, int code);
    }
}
