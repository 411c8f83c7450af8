/*
 * Adapts the banner library's ImageLoader by passing each page's path, which must be a String, to
 * ImageUtils.setBannerImageView.
 */
package nom.amixuse.huiying.view.colorfulbanner;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import nom.amixuse.huiying.utils.ImageUtils;

/**
 * Loads a banner page's image from its address.
 */
public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageUtils.setBannerImageView(context, (String) path, imageView);
    }
}
