// Stand-in for the carrier one-click login SDK's PhoneNumberAuthHelper: there is no carrier gateway here, so asking for a token answers, through the failure callback, that the terminal cannot use one-click login.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class PhoneNumberAuthHelper {
    /** The SDK's code for "this terminal's environment does not support one-click login". */
    private static final String UNAVAILABLE = "{\"code\":\"600024\",\"msg\":\"终端环境检查失败，不支持一键登录\"}";
    private static PhoneNumberAuthHelper instance;
    public TokenResultListener listener;
    public String authSDKInfo;
    public AuthUIConfig uiConfig;
    public final Map<String, AuthRegisterViewConfig> registerViews = new HashMap<>();
    private final PnsReporter reporter = new PnsReporter();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        authSDKInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void addAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
        registerViews.put(name, config);
    }

    public void removeAuthRegisterViewConfig() {
        registerViews.clear();
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void getLoginToken(Context context, int timeoutMs) {
        handler.post(() -> {
            if (listener != null) listener.onTokenFailed(UNAVAILABLE);
        });
    }

    public void quitLoginPage() {
    }
}
