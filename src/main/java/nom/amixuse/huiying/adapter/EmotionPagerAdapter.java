/*
 * Feeds a ViewPager from a ready-made list of GridViews, one page each. A page's GridView is added
 * to the container when the pager asks for it and removed when the pager drops it, and the
 * GridView itself serves as the page key.
 */
package nom.amixuse.huiying.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of an emotion panel: one grid of emotions (or additions) per page.
 */
public class EmotionPagerAdapter extends PagerAdapter {

    public List<GridView> gvs;

    public EmotionPagerAdapter(List<GridView> gvs) {
        this.gvs = gvs;
    }

    @Override
    public int getCount() {
        return gvs.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity check is enough because instantiateItem returns the very view it added.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(gvs.get(position));
        return gvs.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
