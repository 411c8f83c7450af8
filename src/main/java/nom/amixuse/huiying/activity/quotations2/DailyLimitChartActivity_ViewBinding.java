/*
 * Connects DailyLimitChartActivity's @BindView fields and @OnClick handler to views found in a
 * root view. The constructor looks up each required view by ID and stores it in the activity. It
 * also wraps the three date views' clicks in debouncing listeners that forward to onClick. unbind
 * reverses this by clearing the activity's fields and removing those listeners, and it may be
 * called only once.
 */
package nom.amixuse.huiying.activity.quotations2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import nom.amixuse.huiying.R;

public class DailyLimitChartActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which uses its null state to detect a second call.
     */
    public DailyLimitChartActivity target;

    /**
     * Kept separately from the activity's fields so unbind can still remove the click listeners
     * after those fields are cleared.
     */
    public View dateLeftView;
    public View dateCenterView;
    public View dateRightView;

    public DailyLimitChartActivity_ViewBinding(DailyLimitChartActivity target, View source) {
        this.target = target;

        View view;
        // A missing view makes findRequiredView throw. The description string names the field and
        // method in that error message.
        view = Utils.findRequiredView(source, R.id.date_left, "field 'dateLeft' and method 'onClick'");
        target.dateLeft = view;
        dateLeftView = view;
        // The debouncing listener ignores clicks that come in too close together before forwarding
        // to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.date_center, "field 'dateCenter' and method 'onClick'");
        // dateCenter is typed as LinearLayout, so the found view is cast with a checked cast that
        // reports a mismatch by field name.
        target.dateCenter = Utils.castView(view, R.id.date_center, "field 'dateCenter'", LinearLayout.class);
        dateCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDateText = Utils.findRequiredViewAsType(source, R.id.tv_date_text, "field 'tvDateText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.date_right, "field 'dateRight' and method 'onClick'");
        target.dateRight = view;
        dateRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.refDailyLimitChart = Utils.findRequiredViewAsType(source, R.id.ref_daily_limit_chart, "field 'refDailyLimitChart'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DailyLimitChartActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dateLeft = null;
        target.dateCenter = null;
        target.tvDateText = null;
        target.dateRight = null;
        target.tab = null;
        target.vp = null;
        target.refDailyLimitChart = null;

        // The listeners are removed as well, so the views no longer hold the forwarding listeners
        // that point back to the activity.
        dateLeftView.setOnClickListener(null);
        dateLeftView = null;
        dateCenterView.setOnClickListener(null);
        dateCenterView = null;
        dateRightView.setOnClickListener(null);
        dateRightView = null;
    }
}
