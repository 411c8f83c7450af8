/*
 * Shows a looping, auto-advancing banner carousel of fixed images. Each page is an ImageView built
 * on demand and removed when the pager drops it, and pages turn with a 45-degree rotation about
 * the Y axis.
 */
package nom.amixuse.huiying.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.utils.viewpager.RotateYTransformer;
import nom.amixuse.huiying.view.LoopPager;

public class StandardViewPagerActivity extends BaseActivity {

    /**
     * Nine entries, all the same image. getCount reports this length, so adding or removing
     * entries changes the page count.
     */
    int[] imgRes = {
            R.mipmap.banner,
            R.mipmap.banner,
            R.mipmap.banner,
            R.mipmap.banner,
            R.mipmap.banner,
            R.mipmap.banner,
            R.mipmap.banner,
            R.mipmap.banner,
            R.mipmap.banner,
    };
    private LoopPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standard_viewpager);
        mViewPager = (LoopPager) findViewById(R.id.id_viewpager);
        mViewPager.autoLoop(true);
        mViewPager.setPageMargin(40);
        // Keeps up to three pages on each side of the current one instantiated, so they are not
        // rebuilt on every swipe.
        mViewPager.setOffscreenPageLimit(3);
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return imgRes.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the ImageView that instantiateItem returned, so an
                // identity comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(StandardViewPagerActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(imgRes[position]);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                View view = (View) object;
                container.removeView(view);
            }
        };
        mViewPager.setAdapter(adapter);

        RotateYTransformer rotateYTransformer = new RotateYTransformer(45);
        // Passing true asks ViewPager to draw pages from last to first while the transformer is
        // applied.
        mViewPager.setPageTransformer(true, rotateYTransformer);
    }
}
