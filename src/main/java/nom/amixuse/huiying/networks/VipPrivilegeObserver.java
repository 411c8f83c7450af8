/*
 * Handles the reply that carries the member-benefits page address. On success it opens
 * getVipInfoWap in WebActivity under the title 会员权益; otherwise it toasts the server's message. It
 * takes the same CustomerServiceData reply as CustomerServiceObserver but reads a different field
 * of it.
 */
package nom.amixuse.huiying.networks;

import io.reactivex.disposables.Disposable;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.web.WebActivity;
import nom.amixuse.huiying.model.CustomerServiceData;

/**
 * 取到会员权益页的地址（vipInfoWap）后在网页里打开。
 */
public class VipPrivilegeObserver extends MyObserver<CustomerServiceData> {
    public BaseActivity activity;

    public VipPrivilegeObserver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Object response) {
        CustomerServiceData data = (CustomerServiceData) response;
        if (data.isSuccess()) {
            WebActivity.openUrl(activity, data.getData().getVipInfoWap(), "会员权益", false, "");
        } else {
            activity.showToastMessage(data.getMessage());
        }
    }

    /**
     * Failures are ignored, and nothing is shown.
     */
    @Override
    public void onFailed(Throwable throwable) {
    }
}
