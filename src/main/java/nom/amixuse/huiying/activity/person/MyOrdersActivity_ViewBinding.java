/*
 * Binds MyOrdersActivity's five annotated views from a given root through ButterKnife's
 * required-view lookups, which throw when an id is missing or the view has the wrong type. No
 * click listeners are wired, so unbind only clears the fields.
 */
package nom.amixuse.huiying.activity.person;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import nom.amixuse.huiying.R;

public class MyOrdersActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the binding as already released.
     */
    public MyOrdersActivity target;

    public MyOrdersActivity_ViewBinding(MyOrdersActivity myOrdersActivity, View view) {
        this.target = myOrdersActivity;

        myOrdersActivity.back = Utils.findRequiredViewAsType(view, R.id.back, "field 'back'", LinearLayout.class);
        myOrdersActivity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        myOrdersActivity.share = Utils.findRequiredViewAsType(view, R.id.share, "field 'share'", TextView.class);
        myOrdersActivity.mTab = Utils.findRequiredViewAsType(view, R.id.tab, "field 'mTab'", XTabLayout.class);
        myOrdersActivity.mViewPager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyOrdersActivity myOrdersActivity = this.target;
        if (myOrdersActivity != null) {
            // Cleared first, so a second unbind falls through to the IllegalStateException below.
            this.target = null;
            myOrdersActivity.back = null;
            myOrdersActivity.title = null;
            myOrdersActivity.share = null;
            myOrdersActivity.mTab = null;
            myOrdersActivity.mViewPager = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
