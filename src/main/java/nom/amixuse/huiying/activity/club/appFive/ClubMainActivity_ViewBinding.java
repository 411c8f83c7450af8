/*
 * Implements ButterKnife's Unbinder for ClubMainActivity. The constructor resolves eight views by
 * id in the source view and assigns them to the activity's public fields. unbind nulls them again
 * so the activity no longer holds the view tree.
 */
package nom.amixuse.huiying.activity.club.appFive;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import nom.amixuse.huiying.R;

public class ClubMainActivity_ViewBinding implements Unbinder {
    public ClubMainActivity target;

    public ClubMainActivity_ViewBinding(ClubMainActivity target, View source) {
        this.target = target;

        // The back field is bound to the ll_back container as a LinearLayout; if the layout
        // declares another view type under that id, binding fails here with an exception rather
        // than later with a ClassCastException.
        target.back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'back'", LinearLayout.class);
        target.tvClubWeek = Utils.findRequiredViewAsType(source, R.id.tv_club_week, "field 'tvClubWeek'", TextView.class);
        target.tvExpect = Utils.findRequiredViewAsType(source, R.id.tv_expect, "field 'tvExpect'", TextView.class);
        target.tvSuggestPosition = Utils.findRequiredViewAsType(source, R.id.tv_suggest_position, "field 'tvSuggestPosition'", TextView.class);
        target.tvClubNum = Utils.findRequiredViewAsType(source, R.id.tv_club_num, "field 'tvClubNum'", TextView.class);
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", XTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.relProductTop = Utils.findRequiredViewAsType(source, R.id.rel_product_top, "field 'relProductTop'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ClubMainActivity target = this.target;
        // A second unbind throws, because the previous call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor must be nulled here too; a field added to one list
        // but not the other leaves a view reference behind after unbind.
        target.back = null;
        target.tvClubWeek = null;
        target.tvExpect = null;
        target.tvSuggestPosition = null;
        target.tvClubNum = null;
        target.mTab = null;
        target.mViewPager = null;
        target.relProductTop = null;
    }
}
