// Stand-in for the Tencent IM SDK's TIMManager (com.tencent.imsdk, old TIM API) and, in-process, its
// server: init keeps its config and starts afresh (no login user, listeners, group members or conversations);
// login makes the id the login user and keeps it as the device's last login (in the SDK's preferences);
// autoLogin succeeds only for that id; logout forgets both. Callbacks come later on the main thread.
package com.tencent.imsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {
    private static final TIMManager instance = new TIMManager();
    public Context context;
    public TIMSdkConfig config;
    private TIMUserConfig userConfig = new TIMUserConfig();
    private String loginUser = "";
    /** Kept for messages from others; there are none here, and the SDK does not echo the user's own sends. */
    private final List<TIMMessageListener> messageListeners = new ArrayList<>();
    private final Map<String, TIMConversation> conversations = new HashMap<>();

    public static TIMManager getInstance() {
        return instance;
    }

    public String getVersion() {
        return "stand-in";
    }

    public boolean init(Context context, TIMSdkConfig config) {
        this.context = context;
        this.config = config;
        loginUser = "";
        messageListeners.clear();
        conversations.clear();
        TIMGroupManager.getInstance().members.clear();
        return true;
    }

    public void login(String identifier, String userSig, TIMCallBack callback) {
        if (refused(identifier, callback)) return;
        if (TextUtils.isEmpty(userSig)) {
            post(() -> callback.onError(6017, "invalid parameters: empty userSig"));
            return;
        }
        loginUser = identifier;
        device().edit().putString("lastLogin", identifier).apply();
        post(callback::onSuccess);
    }

    /** 6026: no login of this id is kept on the device (the app then logs in with the stored signature). */
    public void autoLogin(String identifier, TIMCallBack callback) {
        if (refused(identifier, callback)) return;
        if (!identifier.equals(device().getString("lastLogin", ""))) {
            post(() -> callback.onError(6026, "no login record of " + identifier));
            return;
        }
        loginUser = identifier;
        post(callback::onSuccess);
    }

    private boolean refused(String identifier, TIMCallBack callback) {
        if (config == null) {
            post(() -> callback.onError(6013, "sdk not initialized"));
        } else if (TextUtils.isEmpty(identifier)) {
            post(() -> callback.onError(6017, "invalid parameters: empty identifier"));
        } else {
            return false;
        }
        return true;
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void logout(TIMCallBack callback) {
        loginUser = "";
        if (context != null) device().edit().remove("lastLogin").apply();
        post(callback::onSuccess);
    }

    public void setUserConfig(TIMUserConfig userConfig) {
        this.userConfig = userConfig;
    }

    public TIMUserConfig getUserConfig() {
        return userConfig;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        TIMConversation conversation = conversations.get(type + "/" + peer);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(type + "/" + peer, conversation);
        }
        return conversation;
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    private SharedPreferences device() {
        return context.getSharedPreferences("imsdk", Context.MODE_PRIVATE);
    }

    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
