/*
 * Handles the reply that carries the customer-service address. On success it opens that address in
 * WebActivity under the title 客服; otherwise it shows the server's message as a toast.
 */
package nom.amixuse.huiying.networks;

import io.reactivex.disposables.Disposable;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.web.WebActivity;
import nom.amixuse.huiying.model.CustomerServiceData;

/**
 * 取到客服地址后在网页里打开客服。
 */
public class CustomerServiceObserver extends MyObserver<CustomerServiceData> {
    public BaseActivity activity;

    public CustomerServiceObserver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Object response) {
        CustomerServiceData data = (CustomerServiceData) response;
        if (data.isSuccess()) {
            // getData() is read only after isSuccess(), so a failed reply never touches its data.
            WebActivity.openUrl(activity, data.getData().getKf_url(), "客服", false, "");
        } else {
            activity.showToastMessage(data.getMessage());
        }
    }

    /**
     * A transport failure leaves the screen unchanged and shows no message.
     */
    @Override
    public void onFailed(Throwable throwable) {
    }
}
