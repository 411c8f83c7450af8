package nom.amixuse.huiying.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Endless banner that reports Integer.MAX_VALUE pages (none when there are no images) and maps
 * page p to ivList[p % count]. For example, with count 3, page 7 shows image 1.
 */
public class HeaderBannerAdapter extends PagerAdapter {
    public int count;
    public List<ImageView> ivList;

    public HeaderBannerAdapter(List<ImageView> ivList) {
        this.ivList = ivList;
        if (ivList != null) {
            count = ivList.size();
        }
    }

    @Override
    public int getCount() {
        return count == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView iv = ivList.get(position % count);
        // The same ImageView serves many pages, so it is detached from any earlier slot before
        // being re-added. addView refuses a child that already has a parent.
        container.removeView(iv);
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

    }
}
