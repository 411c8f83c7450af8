/*
 * Binds MyOrderActivity's annotated view fields to the views under a given root, and routes clicks
 * on the back and error views to onViewClicked. Each lookup goes through ButterKnife's Utils
 * helpers, which throw when an id is missing or the view has the wrong type. The quoted
 * descriptions name the field, and the method where one is wired. The two clickable views are kept
 * so unbind can detach their listeners. unbind works once; a second call throws
 * IllegalStateException.
 */
package nom.amixuse.huiying.activity.person;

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

public class MyOrderActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    public MyOrderActivity target;

    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    public View viewBack;
    public View viewErrorView;

    public MyOrderActivity_ViewBinding(final MyOrderActivity target, View view) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.textviewBack = Utils.findRequiredViewAsType(view, R.id.tv_back, "field 'textviewBack'", TextView.class);
        // Looked up as a plain View first because it is both stored for unbind and given a
        // listener, then cast for the typed field.
        View view2 = Utils.findRequiredView(view, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view2, R.id.back, "field 'back'", LinearLayout.class);
        this.viewBack = view2;
        // ButterKnife's debouncing listener drops rapid repeat taps; doClick forwards to
        // onViewClicked, which switches on the view id.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        // Bound as plain View with no cast, matching the field's declared type.
        target.underline = Utils.findRequiredView(view, R.id.underline, "field 'underline'");
        target.share = Utils.findRequiredViewAsType(view, R.id.share, "field 'share'", TextView.class);
        target.ivSetting = Utils.findRequiredViewAsType(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        target.function = Utils.findRequiredViewAsType(view, R.id.function, "field 'function'", FrameLayout.class);
        target.view = Utils.findRequiredView(view, R.id.view, "field 'view'");
        target.baseTitleOrangeTheme = Utils.findRequiredViewAsType(view, R.id.ll_base_title_orange_theme, "field 'baseTitleOrangeTheme'", RelativeLayout.class);
        target.recyclerOrder = Utils.findRequiredViewAsType(view, R.id.recyclerOrder, "field 'recyclerOrder'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(view, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        // Same two-step lookup as back; a tap on this view triggers the retry path in
        // onViewClicked.
        View view3 = Utils.findRequiredView(view, R.id.errorView, "field 'errorView' and method 'onViewClicked'");
        target.errorView = Utils.castView(view3, R.id.errorView, "field 'errorView'", LinearLayout.class);
        this.viewErrorView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.loadingView = Utils.findRequiredViewAsType(view, R.id.loadingView, "field 'loadingView'", LinearLayout.class);
        target.tvNotGoods1 = Utils.findRequiredViewAsType(view, R.id.tv_not_goods1, "field 'tvNotGoods1'", TextView.class);
        target.tvNotGoods2 = Utils.findRequiredViewAsType(view, R.id.tv_not_goods2, "field 'tvNotGoods2'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(view, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyOrderActivity myOrderActivity = this.target;
        if (myOrderActivity != null) {
            // Cleared first so a repeated call falls through to the exception below.
            this.target = null;
            myOrderActivity.ivBack = null;
            myOrderActivity.textviewBack = null;
            myOrderActivity.back = null;
            myOrderActivity.title = null;
            myOrderActivity.underline = null;
            myOrderActivity.share = null;
            myOrderActivity.ivSetting = null;
            myOrderActivity.function = null;
            myOrderActivity.view = null;
            myOrderActivity.baseTitleOrangeTheme = null;
            myOrderActivity.recyclerOrder = null;
            myOrderActivity.refresh = null;
            myOrderActivity.errorView = null;
            myOrderActivity.loadingView = null;
            myOrderActivity.tvNotGoods1 = null;
            myOrderActivity.tvNotGoods2 = null;
            myOrderActivity.emptyView = null;
            // The anonymous listeners capture target, so removing them drops that last reference
            // to the activity.
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
            this.viewErrorView.setOnClickListener(null);
            this.viewErrorView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
