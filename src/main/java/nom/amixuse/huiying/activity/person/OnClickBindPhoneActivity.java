package nom.amixuse.huiying.activity.person;

import android.os.Bundle;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.utils.MyLog;

/**
 * One-click phone binding through the carrier gateway. The app's server has no endpoint that takes
 * a carrier token, so this screen only asks the gateway and closes with its answer logged.
 */
public class OnClickBindPhoneActivity extends BaseActivity {
    public static String TAG = "OnClickBindPhoneActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhoneNumberAuthHelper.getInstance(this, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                MyLog.e(TAG, "一键绑定：" + ret);
                finish();
            }

            @Override
            public void onTokenFailed(String ret) {
                MyLog.e(TAG, "一键绑定不可用：" + ret);
                finish();
            }
        }).getLoginToken(this, 5000);
    }
}
