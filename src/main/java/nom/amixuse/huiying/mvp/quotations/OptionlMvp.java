package nom.amixuse.huiying.mvp.quotations;

import nom.amixuse.huiying.model.NewOptionalData;
import nom.amixuse.huiying.model.quotations.BulkDeleteData;
import nom.amixuse.huiying.model.quotations.IndexData;

/**
 * Errors arrive as an int code and message. One argument-free onComplete serves all four requests.
 */
public interface OptionlMvp {
    interface view {
        void getOptionalResult(NewOptionalData object);
        void getIndexResult(IndexData object);
        void getDeleteResult(BulkDeleteData object);
        void onError(int code, String msg);
        void onComplete();
    }
    interface presenter {
        void getOptional(int groupId);
        void getIndex();
        void getDelete(String stockCodes);
        void onScoketRequest();

    }
}
