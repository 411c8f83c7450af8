/*
 * Wires GoodsListActivity's layout into its fields in one constructor pass and detaches them in
 * unbind. Each view is looked up by id under source and cast to the field's type. Butter Knife's
 * Utils throws IllegalStateException naming the field when an id is missing or the view has
 * another type, so a layout change fails at bind time rather than later as a null field. Only the
 * back view gets a click listener, and it is kept in backView so unbind can remove that listener.
 */
package nom.amixuse.huiying.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import nom.amixuse.huiying.R;

public class GoodsListActivity_ViewBinding implements Unbinder {
    /**
     * Set for the whole life of the binding; unbind sets it to null and uses that null to detect a
     * second call.
     */
    public GoodsListActivity target;

    /**
     * Held only so unbind can detach the click listener, because target.back has already been
     * nulled by then.
     */
    public View backView;

    /**
     * Runs once per binding, with source as the root searched for every id. A failed lookup throws
     * partway through, so the fields assigned before it stay set on the activity.
     */
    public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        backView = view;
        // The listener captures target, so while it stays attached the view keeps the activity
        // reachable; that is why unbind removes it. DebouncingOnClickListener ignores a click that
        // arrives before the previous click's re-enable has been posted back to the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
        target.function = Utils.findRequiredViewAsType(source, R.id.function, "field 'function'", FrameLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        target.baseTitleOrangeTheme = Utils.findRequiredViewAsType(source, R.id.ll_base_title_orange_theme, "field 'baseTitleOrangeTheme'", RelativeLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
        target.textviewBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'textviewBack'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvNotGoods1 = Utils.findRequiredViewAsType(source, R.id.tv_not_goods1, "field 'tvNotGoods1'", TextView.class);
        target.tvNotGoods2 = Utils.findRequiredViewAsType(source, R.id.tv_not_goods2, "field 'tvNotGoods2'", TextView.class);
        // underline and view are kept as plain View, so no type check is made for them.
        target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    }

    @Override
    public void unbind() {
        GoodsListActivity target = this.target;
        // A second unbind throws here, because target is cleared to null below before any field is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.emptyView = null;
        target.function = null;
        target.ivBack = null;
        target.ivSetting = null;
        target.baseTitleOrangeTheme = null;
        target.progressBar = null;
        target.recyclerView = null;
        target.refresh = null;
        target.share = null;
        target.textviewBack = null;
        target.title = null;
        target.tvNotGoods1 = null;
        target.tvNotGoods2 = null;
        target.underline = null;
        target.view = null;

        // Detached through the stored reference, since the activity field for this view was nulled
        // above.
        backView.setOnClickListener(null);
        backView = null;
    }
}
