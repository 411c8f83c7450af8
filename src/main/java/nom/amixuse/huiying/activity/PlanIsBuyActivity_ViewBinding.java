/*
 * Connects PlanIsBuyActivity's view fields to its layout through ButterKnife. The constructor
 * finds each required id in source, casts it to the field's widget type, and gives back and
 * tv_go_look a debouncing listener that calls onViewClicked. Those two views are also kept here so
 * their listeners can be removed. unbind clears all eleven activity fields, detaches both
 * listeners, and throws if called again.
 */
package nom.amixuse.huiying.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import nom.amixuse.huiying.R;

public class PlanIsBuyActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which is how a repeated call is detected.
     */
    public PlanIsBuyActivity target;

    /**
     * Kept apart from the activity's fields so unbind can still remove the listener after those
     * fields are nulled.
     */
    public View viewBack;

    public View viewTvGoLook;

    /**
     * The layout must be set first, because a missing id makes Utils.findRequiredView throw with
     * the quoted field name in its message.
     */
    public PlanIsBuyActivity_ViewBinding(final PlanIsBuyActivity target, View source) {
        this.target = target;

        View view;
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LinearLayout.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        viewBack = view;
        // Debouncing drops quick repeat taps, so a double tap on back calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.whiteBaseTitle = Utils.findRequiredViewAsType(source, R.id.whiteBaseTitle, "field 'whiteBaseTitle'", RelativeLayout.class);
        target.rvPlanIsBuy = Utils.findRequiredViewAsType(source, R.id.rv_plan_is_buy, "field 'rvPlanIsBuy'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_go_look, "field 'tvGoLook' and method 'onViewClicked'");
        target.tvGoLook = Utils.castView(view, R.id.tv_go_look, "field 'tvGoLook'", TextView.class);
        viewTvGoLook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.buyEmptyView = Utils.findRequiredViewAsType(source, R.id.buy_empty_view, "field 'buyEmptyView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PlanIsBuyActivity target = this.target;
        // A second unbind fails here, since the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingView = null;
        target.errorView = null;
        target.back = null;
        target.title = null;
        target.share = null;
        target.ivSearch = null;
        target.whiteBaseTitle = null;
        target.rvPlanIsBuy = null;
        target.refresh = null;
        target.tvGoLook = null;
        target.buyEmptyView = null;

        // Listeners are detached through the saved views, because the matching activity fields
        // were just cleared.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewTvGoLook.setOnClickListener(null);
        viewTvGoLook = null;
    }
}
