package nom.amixuse.huiying.utils.viewpager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Turns pages about their vertical axis as they slide: the centred page is flat, a page one
 * place off is turned by maxRotate degrees, hinged on the edge nearer the centre.
 */
public class RotateYTransformer implements ViewPager.PageTransformer {

    private float maxRotate;

    public RotateYTransformer(float maxRotate) {
        this.maxRotate = maxRotate;
    }

    @Override
    public void transformPage(View page, float position) {
        float p = Math.max(-1, Math.min(1, position));
        page.setPivotY(page.getHeight() / 2f);
        page.setPivotX(p < 0 ? page.getWidth() : 0);
        page.setRotationY(p * maxRotate);
    }
}
