/*
 * Downloads an image on a background thread and hands the decoded Bitmap to a callback on the main
 * thread. Only the first argument passed to execute is read, as the URL. doInBackground sends a
 * GET, decodes the body only on HTTP 200, and closes the stream and connection whatever happens.
 * Any failure yields null, so the callback must handle a null bitmap.
 */
package nom.amixuse.huiying.networks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

//加载图片
public class BitmapLoaderTask extends AsyncTask<String, Integer, Bitmap> {
    /**
     * Must not be null, because onPostExecute calls it without a check.
     */
    private Callback callback;

    public interface Callback {
        void result(Bitmap bitmap);
    }

    public BitmapLoaderTask(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        // Stays null unless the response is 200 and decoding succeeds, so exceptions and other
        // status codes all reach the callback as null.
        Bitmap bitmap = null;
        //调用网络的链接
        HttpURLConnection urlConnection = null;
        //内存流
        InputStream in = null;
        try {
            //建立连接
            urlConnection = (HttpURLConnection) (new URL(params[0])).openConnection();

            //设置请求方式
            urlConnection.setRequestMethod("GET");
            // Any other status code skips decoding and leaves bitmap null; decodeStream itself
            // also returns null when the bytes are not a decodable image.
            if (urlConnection.getResponseCode() == 200) {
                //得到内存流
                in = urlConnection.getInputStream();
                //获得bitmap
                bitmap = BitmapFactory.decodeStream(in);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            //关闭 内存流
            try {
                // The stream is closed before the connection is disconnected; both are
                // null-checked because an exception may occur before either is assigned.
                if (in != null) {
                    in.close();
                }
                //将链接关闭
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // Runs on the main thread after doInBackground and passes on its result unchanged,
        // including null.
        callback.result(bitmap);
    }
}
