/*
 * Assigns FinancialInformationActivity's views from an inflated layout into its fields: a title
 * bar, a banner container, three tab rows with their labels, a RecyclerView, a MyScrollView,
 * loading and error panels and a SmartRefreshLayout. Four of them, the today, theme and everyday
 * rows and the error panel, get debounced click listeners that all call the activity's single
 * onViewClicked with the clicked view. Unlike the other screens here, the back container is bound
 * as a field only, with no listener. Each of the four views is also stored in this binding so that
 * unbind can strip its listener after nulling the activity's fields; a second unbind throws.
 */
package nom.amixuse.huiying.activity;

import android.view.View;
import android.widget.FrameLayout;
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
import nom.amixuse.huiying.view.MyScrollView;

public class FinancialInformationActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which uses null to detect a repeat call.
     */
    public FinancialInformationActivity target;
    /**
     * These four fields point to the same views as the activity's llToday, llTheme, llEveryday and
     * errorView, typed as plain Views and held only so unbind can remove their listeners.
     */
    public View viewLlToday;
    public View viewLlTheme;
    public View viewLlEveryday;
    public View viewErrorView;

    public FinancialInformationActivity_ViewBinding(final FinancialInformationActivity financialInformationActivity, View view) {
        this.target = financialInformationActivity;
        // Each lookup throws IllegalStateException if the id is absent or the view has another
        // type, and the quoted field name appears in that message, so a layout change fails here
        // at bind time rather than later.
        financialInformationActivity.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        financialInformationActivity.textviewBack = Utils.findRequiredViewAsType(view, R.id.tv_back, "field 'textviewBack'", TextView.class);
        // Bound without a click listener, so this binding does not route taps on back to
        // onViewClicked.
        financialInformationActivity.back = Utils.findRequiredViewAsType(view, R.id.back, "field 'back'", LinearLayout.class);
        financialInformationActivity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        financialInformationActivity.underline = Utils.findRequiredView(view, R.id.underline, "field 'underline'");
        financialInformationActivity.share = Utils.findRequiredViewAsType(view, R.id.share, "field 'share'", TextView.class);
        financialInformationActivity.ivSetting = Utils.findRequiredViewAsType(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        financialInformationActivity.function = Utils.findRequiredViewAsType(view, R.id.function, "field 'function'", FrameLayout.class);
        financialInformationActivity.view = Utils.findRequiredView(view, R.id.view, "field 'view'");
        financialInformationActivity.baseTitleOrangeTheme = Utils.findRequiredViewAsType(view, R.id.ll_base_title_orange_theme, "field 'baseTitleOrangeTheme'", RelativeLayout.class);
        financialInformationActivity.flBanner = Utils.findRequiredViewAsType(view, R.id.fl_banner, "field 'flBanner'", FrameLayout.class);
        financialInformationActivity.tvToday = Utils.findRequiredViewAsType(view, R.id.tv_today, "field 'tvToday'", TextView.class);
        // Look up as View, cast for the field, store for unbind, then attach the listener; the
        // same four steps repeat for theme, everyday and the error panel.
        View todayView = Utils.findRequiredView(view, R.id.ll_today, "field 'llToday' and method 'onViewClicked'");
        financialInformationActivity.llToday = Utils.castView(todayView, R.id.ll_today, "field 'llToday'", LinearLayout.class);
        this.viewLlToday = todayView;
        // DebouncingOnClickListener lets one click through and ignores further ones until the main
        // thread re-enables clicks, so a double tap on a tab fires once.
        todayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All four listeners share this handler, and the id of the passed view is the only
                // thing that tells them apart.
                financialInformationActivity.onViewClicked(clicked);
            }
        });
        financialInformationActivity.tvTheme = Utils.findRequiredViewAsType(view, R.id.tv_theme, "field 'tvTheme'", TextView.class);
        View themeView = Utils.findRequiredView(view, R.id.ll_theme, "field 'llTheme' and method 'onViewClicked'");
        financialInformationActivity.llTheme = Utils.castView(themeView, R.id.ll_theme, "field 'llTheme'", LinearLayout.class);
        this.viewLlTheme = themeView;
        themeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                financialInformationActivity.onViewClicked(clicked);
            }
        });
        financialInformationActivity.tvEveryday = Utils.findRequiredViewAsType(view, R.id.tv_everyday, "field 'tvEveryday'", TextView.class);
        View everydayView = Utils.findRequiredView(view, R.id.ll_everyday, "field 'llEveryday' and method 'onViewClicked'");
        financialInformationActivity.llEveryday = Utils.castView(everydayView, R.id.ll_everyday, "field 'llEveryday'", LinearLayout.class);
        this.viewLlEveryday = everydayView;
        everydayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                financialInformationActivity.onViewClicked(clicked);
            }
        });
        financialInformationActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        financialInformationActivity.sv = Utils.findRequiredViewAsType(view, R.id.sv, "field 'sv'", MyScrollView.class);
        financialInformationActivity.loadingView = Utils.findRequiredViewAsType(view, R.id.loadingView, "field 'loadingView'", LinearLayout.class);
        // The error panel is itself clickable and reports through the same handler as the tabs.
        View errorView = Utils.findRequiredView(view, R.id.errorView, "field 'errorView' and method 'onViewClicked'");
        financialInformationActivity.errorView = Utils.castView(errorView, R.id.errorView, "field 'errorView'", LinearLayout.class);
        this.viewErrorView = errorView;
        errorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                financialInformationActivity.onViewClicked(clicked);
            }
        });
        // The refresh layout is only assigned here; no listener is attached by this binding.
        financialInformationActivity.refresh = Utils.findRequiredViewAsType(view, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FinancialInformationActivity financialInformationActivity = this.target;
        if (financialInformationActivity == null) {
            // A second unbind fails with an exception instead of passing silently.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Clearing the fields drops the activity's references to the view tree.
        financialInformationActivity.ivBack = null;
        financialInformationActivity.textviewBack = null;
        financialInformationActivity.back = null;
        financialInformationActivity.title = null;
        financialInformationActivity.underline = null;
        financialInformationActivity.share = null;
        financialInformationActivity.ivSetting = null;
        financialInformationActivity.function = null;
        financialInformationActivity.view = null;
        financialInformationActivity.baseTitleOrangeTheme = null;
        financialInformationActivity.flBanner = null;
        financialInformationActivity.tvToday = null;
        financialInformationActivity.llToday = null;
        financialInformationActivity.tvTheme = null;
        financialInformationActivity.llTheme = null;
        financialInformationActivity.tvEveryday = null;
        financialInformationActivity.llEveryday = null;
        financialInformationActivity.recyclerView = null;
        financialInformationActivity.sv = null;
        financialInformationActivity.loadingView = null;
        financialInformationActivity.errorView = null;
        financialInformationActivity.refresh = null;
        // Each listener captures the activity, so detaching it removes the view's reference back
        // to the activity.
        this.viewLlToday.setOnClickListener(null);
        this.viewLlToday = null;
        this.viewLlTheme.setOnClickListener(null);
        this.viewLlTheme = null;
        this.viewLlEveryday.setOnClickListener(null);
        this.viewLlEveryday = null;
        this.viewErrorView.setOnClickListener(null);
        this.viewErrorView = null;
    }
}
