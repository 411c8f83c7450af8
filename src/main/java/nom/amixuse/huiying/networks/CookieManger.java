package nom.amixuse.huiying.networks;

import android.content.Context;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * OkHttp's cookie jar for the app's clients: the cookies a server sets are kept in the
 * PersistentCookieStore and sent back on the next requests to that host.
 */
public class CookieManger implements CookieJar {
    private final PersistentCookieStore cookieStore;

    public CookieManger(Context context) {
        cookieStore = new PersistentCookieStore(context);
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            cookieStore.add(url, cookie);
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.get(url);
    }
}
