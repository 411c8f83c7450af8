/*
 * Connects HotMoneySeriesFragment to its layout. The constructor finds each view by id in source,
 * stores it in the fragment's field, and gives the three date controls click listeners that
 * forward to onViewClicked. It keeps those three views in its own fields so unbind can remove
 * their listeners after clearing the fragment's fields. unbind may run only once.
 */
package nom.amixuse.huiying.fragment.quotations2.seattracking;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import nom.amixuse.huiying.R;

public class HotMoneySeriesFragment_ViewBinding implements Unbinder {
    public HotMoneySeriesFragment target;

    public View view7f09015a;
    public View view7f090159;
    public View view7f09015c;

    @UiThread
    public HotMoneySeriesFragment_ViewBinding(HotMoneySeriesFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.date_left, "field 'dateLeft' and method 'onViewClicked'");
        target.dateLeft = view;
        view7f09015a = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a double tap moves the date only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.date_center, "field 'dateCenter' and method 'onViewClicked'");
        target.dateCenter = Utils.castView(view, R.id.date_center, "field 'dateCenter'", LinearLayout.class);
        view7f090159 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.date_right, "field 'dateRight' and method 'onViewClicked'");
        target.dateRight = view;
        view7f09015c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDateText = Utils.findRequiredViewAsType(source, R.id.tv_date_text, "field 'tvDateText'", TextView.class);
        // viewEmpty is taken as a plain View, so only its presence is checked, not its type.
        target.viewEmpty = Utils.findRequiredView(source, R.id.view_hot_money_series_empty, "field 'viewEmpty'");
        target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HotMoneySeriesFragment target = this.target;
        // A second call throws because the first one set target to null.
        if (null == target) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.dateLeft = null;
        target.dateCenter = null;
        target.dateRight = null;
        target.tvDateText = null;
        target.viewEmpty = null;
        target.rv1 = null;
        target.refresh = null;

        view7f09015a.setOnClickListener(null);
        view7f09015a = null;
        view7f090159.setOnClickListener(null);
        view7f090159 = null;
        view7f09015c.setOnClickListener(null);
        view7f09015c = null;
    }
}
