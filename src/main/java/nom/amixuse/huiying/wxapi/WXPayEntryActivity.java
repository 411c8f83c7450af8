package nom.amixuse.huiying.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The screen WeChat opens with a pay result. It closes at once and hands the result code
 * (0 paid, -1 failed, -2 cancelled) to the paying screen through BaseActivity's local broadcast
 * "nom.amixuse.huiying.pay" (extra "pay_result").
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api;
    /** The pay result to hand on, or null when WeChat sent none. */
    public Integer payResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            payResult = resp.errCode;
        }
        finish();
    }

    /**
     * The paying screen listens only while started (BaseActivity onStart..onStop) and is stopped
     * while WeChat and this screen are in front, so the result is sent once this screen is gone
     * and the paying screen is back.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payResult != null) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("nom.amixuse.huiying.pay").putExtra("pay_result", payResult));
        }
    }
}
