/*
 * Connects NewsListActivity's view fields to the views in its layout through ButterKnife. The
 * constructor finds each required id in source and casts it to the field's widget type where one
 * is declared. errorView and back get a debouncing listener that calls onViewClicked, and both
 * views are also kept in this object. unbind clears all seventeen activity fields, detaches both
 * listeners, and throws if it is called a second time.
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

public class NewsListActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null here marks the bindings as already cleared.
     */
    public NewsListActivity target;

    /**
     * Saved so unbind can remove the listener after the activity's errorView field has been
     * nulled.
     */
    public View viewErrorView;

    public View viewBack;

    /**
     * Call only once the activity's layout is set: any id missing from source makes
     * Utils.findRequiredView throw, naming the quoted field.
     */
    public NewsListActivity_ViewBinding(final NewsListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.errorView, "field 'errorView' and method 'onViewClicked'");
        target.errorView = Utils.castView(view, R.id.errorView, "field 'errorView'", LinearLayout.class);
        viewErrorView = view;
        // The error view is clickable so a tap retries the load from page 1 through onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LinearLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.textviewBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'textviewBack'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // underline and view are bound without a cast, so they stay plain Views and accept any
        // widget type in the layout.
        target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
        target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        target.function = Utils.findRequiredViewAsType(source, R.id.function, "field 'function'", FrameLayout.class);
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.baseTitleOrangeTheme = Utils.findRequiredViewAsType(source, R.id.ll_base_title_orange_theme, "field 'baseTitleOrangeTheme'", RelativeLayout.class);
        target.tvNotGoods1 = Utils.findRequiredViewAsType(source, R.id.tv_not_goods1, "field 'tvNotGoods1'", TextView.class);
        target.tvNotGoods2 = Utils.findRequiredViewAsType(source, R.id.tv_not_goods2, "field 'tvNotGoods2'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NewsListActivity target = this.target;
        // Second unbind throws here, because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.errorView = null;
        target.loadingView = null;
        target.ivBack = null;
        target.textviewBack = null;
        target.back = null;
        target.title = null;
        target.underline = null;
        target.share = null;
        target.ivSetting = null;
        target.function = null;
        target.view = null;
        target.baseTitleOrangeTheme = null;
        target.tvNotGoods1 = null;
        target.tvNotGoods2 = null;
        target.emptyView = null;
        target.recyclerView = null;
        target.refresh = null;

        // Listeners are detached through the saved views, since the activity fields were just
        // cleared.
        viewErrorView.setOnClickListener(null);
        viewErrorView = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
