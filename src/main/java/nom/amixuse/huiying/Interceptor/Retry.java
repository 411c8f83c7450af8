/*
 * OkHttp interceptor that sends the request again while the response is unsuccessful, for up to
 * maxRetry extra attempts. Each failed response is closed before the next attempt, and the last
 * response is returned whether or not it succeeded. With maxRetry 2, at most three calls are made.
 */
package nom.amixuse.huiying.Interceptor;

import java.io.IOException;

import nom.amixuse.huiying.utils.MyLog;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class Retry implements Interceptor {
    public int maxRetry;

    public Retry(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int retryNum = 0;
        Response response = chain.proceed(request);
        MyLog.i("Retry", "num:" + retryNum);
        while (!response.isSuccessful() && retryNum < maxRetry) {
            retryNum++;
            MyLog.i("Retry", "num:" + retryNum);
            response.close();
            response = chain.proceed(request);
        }
        return response;
    }
}
