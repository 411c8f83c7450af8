/*
 * Binds the tab layout, pager and top bar of SearchActivity from the inflated layout, and sets
 * those fields to null on unbind. After unbind the activity must not touch them, and a second
 * unbind throws.
 */
package nom.amixuse.huiying.activity.home;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import nom.amixuse.huiying.R;

/**
 * 搜索
 */
public class SearchActivity_ViewBinding implements Unbinder {
    public SearchActivity target;

    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        // Each id must exist with the stated type; otherwise ButterKnife fails with the quoted
        // field name in its message.
        target.mXTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mXTabLayout'", XTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.linQuotationsTop = Utils.findRequiredViewAsType(source, R.id.lin_quotations_top, "field 'linQuotationsTop'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first marks the binding as cleared, so the check above rejects any
        // later call.
        this.target = null;

        target.mXTabLayout = null;
        target.mViewPager = null;
        target.linQuotationsTop = null;
    }
}
