/*
 * Implements ButterKnife's Unbinder for ClubChatInsideActivity. The constructor looks up each view
 * by id inside the source view and stores it in the activity's public fields. unbind clears those
 * fields again.
 */
package nom.amixuse.huiying.activity.club.appFive;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import nom.amixuse.huiying.R;

public class ClubChatInsideActivity_ViewBinding implements Unbinder {
    public ClubChatInsideActivity target;

    public ClubChatInsideActivity_ViewBinding(ClubChatInsideActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted field text goes into that error message.
        target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", XTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.relProductTop = Utils.findRequiredViewAsType(source, R.id.rel_product_top, "field 'relProductTop'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ClubChatInsideActivity target = this.target;
        // Unbinding is one-shot: target is nulled just below, so a second call ends here with an
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.mTab = null;
        target.mViewPager = null;
        target.relProductTop = null;
    }
}
