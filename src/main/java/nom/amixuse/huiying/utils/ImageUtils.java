package nom.amixuse.huiying.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageUtils {

    /**
     * Root that a thumb given as a server path (no scheme) is resolved against.
     */
    public static String ImageHost = "https://api.app.example";

    public static void setImageView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void setBannerImageView(Context context, String url, ImageView imageView) {
        setImageView(context, url, imageView);
    }

    /**
     * Head images and teacher icons are shown cropped to a circle.
     */
    public static void setIconImageView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void setMipmap(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static Bitmap getImage(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * A full URL is kept; a path such as "/uploads/a.jpg" gets ImageHost in front.
     */
    public static String getImageUrl(String url) {
        if (url == null || url.startsWith("http")) {
            return url;
        }
        return ImageHost + (url.startsWith("/") ? "" : "/") + url;
    }
}
