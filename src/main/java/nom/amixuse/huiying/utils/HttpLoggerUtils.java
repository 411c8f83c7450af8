package nom.amixuse.huiying.utils;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Where OkHttp's logging interceptor writes: each line goes to the debug log.
 */
public class HttpLoggerUtils implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        MyLog.d("HttpLogger", message);
    }
}
