/*
 * Play-history callbacks; onClearResult carries a list of Integer positions, so several rows can
 * be reported in one call.
 */
package nom.amixuse.huiying.mvp;

import java.util.List;

import nom.amixuse.huiying.model.Earlier;
import nom.amixuse.huiying.model.PlayRecord;

public interface PlayRecordMvp {
    interface view {
        void onPlayRecordData(PlayRecord resultBody);

        void onEarlierData(Earlier resultBody);

        void onClearResult(Earlier resultBody, List<Integer> position);

        void onError(String requestName, Throwable throwable);

        void onComplete();
    }
}
