/*
 * Fills PlayRecordActivity's view fields from a layout and routes clicks on the error view and the
 * back view to onViewClicked; unbind undoes this. The constructor looks up each required id in the
 * source view, casts it, and stores it on the activity. The two clickable views are also kept in
 * this object's fields, so unbind can remove their listeners after nulling the activity's fields.
 * Once unbound, the binding cannot be unbound again.
 */
package nom.amixuse.huiying.activity.person;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import nom.amixuse.huiying.R;

public class PlayRecordActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and a null value here means the bindings are gone.
     */
    public PlayRecordActivity target;

    /**
     * Holding these views lets unbind detach their listeners even though the activity's own fields
     * are already null by then.
     */
    public View viewErrorView;
    public View viewBack;

    public PlayRecordActivity_ViewBinding(final PlayRecordActivity target, View source) {
        this.target = target;

        View view;
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LinearLayout.class);
        // If the layout lacks this id, findRequiredView throws an IllegalStateException that names
        // the field and the method, so the failure shows at bind time.
        view = Utils.findRequiredView(source, R.id.errorView, "field 'errorView' and method 'onViewClicked'");
        target.errorView = Utils.castView(view, R.id.errorView, "field 'errorView'", LinearLayout.class);
        viewErrorView = view;
        // The debouncing listener drops clicks that arrive before the main thread re-enables it,
        // so a quick double tap on the error view starts only one reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.textviewBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'textviewBack'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
        // The share view is bound here without a click listener, so taps on it do nothing on this
        // screen.
        target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        target.function = Utils.findRequiredViewAsType(source, R.id.function, "field 'function'", FrameLayout.class);
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.baseTitleOrangeTheme = Utils.findRequiredViewAsType(source, R.id.ll_base_title_orange_theme, "field 'baseTitleOrangeTheme'", RelativeLayout.class);
        target.tvNotGoods1 = Utils.findRequiredViewAsType(source, R.id.tv_not_goods1, "field 'tvNotGoods1'", TextView.class);
        target.tvNotGoods2 = Utils.findRequiredViewAsType(source, R.id.tv_not_goods2, "field 'tvNotGoods2'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
        target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", SwipeMenuRecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PlayRecordActivity target = this.target;
        // A second call throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingView = null;
        target.errorView = null;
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
        target.rvRecord = null;
        target.refresh = null;

        // Detaching the click listeners stops the views from keeping the activity reachable
        // through its callbacks.
        viewErrorView.setOnClickListener(null);
        viewErrorView = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
