/*
 * Logs out locally by emptying the persistent cookie store built on the held context.
 */
package nom.amixuse.huiying.utils;

import android.content.Context;

import nom.amixuse.huiying.networks.PersistentCookieStore;

/**
 * 服务器确认退出登录后，清掉本地保存的登录 cookie。
 */
public class LoginChecker {
    public Context context;

    public LoginChecker(Context context) {
        this.context = context;
    }

    /**
     * 全部 cookie 都删掉时返回 true，调用方这才清理其余的登录信息。
     */
    public boolean logOut() {
        // A new store object is made on each call, so none is kept between logouts.
        return new PersistentCookieStore(context).removeAll();
    }
}
