/*
 * Assigns each annotated field of LookHomeWorkActivity its view from the given root view and
 * routes clicks on the back and error views to onViewClicked. unbind undoes all of this once: it
 * nulls the fields, removes both click listeners and then refuses a second call.
 */
package nom.amixuse.huiying.activity.club;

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

/**
 * 类描述：view and event 绑定类 <br>
 */
public class LookHomeWorkActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and checked there, so unbinding twice throws.
     */
    private LookHomeWorkActivity target;

    /**
     * The two clickable views are kept so unbind can detach their listeners after the activity
     * fields are nulled.
     */
    private View errorViewClick;
    private View backViewClick;

    public LookHomeWorkActivity_ViewBinding(final LookHomeWorkActivity activity, View view) {
        target = activity;

        // findRequiredViewAsType throws IllegalStateException, quoting the given description, if
        // the id is missing or the view has the wrong type.
        activity.loadingView = Utils.findRequiredViewAsType(view, R.id.loadingView, "field 'loadingView'", LinearLayout.class);
        // The view is fetched untyped first so its listener can be set, then castView checks that
        // it is a LinearLayout.
        View errorView = Utils.findRequiredView(view, R.id.errorView, "field 'errorView' and method 'onViewClicked'");
        activity.errorView = Utils.castView(errorView, R.id.errorView, "field 'errorView'", LinearLayout.class);
        errorViewClick = errorView;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a double tap triggers onViewClicked once.
        errorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
        activity.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        activity.textviewBack = Utils.findRequiredViewAsType(view, R.id.tv_back, "field 'textviewBack'", TextView.class);
        View back = Utils.findRequiredView(view, R.id.back, "field 'back' and method 'onViewClicked'");
        activity.back = Utils.castView(back, R.id.back, "field 'back'", LinearLayout.class);
        backViewClick = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
        activity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        activity.underline = Utils.findRequiredView(view, R.id.underline, "field 'underline'");
        activity.share = Utils.findRequiredViewAsType(view, R.id.share, "field 'share'", TextView.class);
        activity.ivSetting = Utils.findRequiredViewAsType(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        activity.function = Utils.findRequiredViewAsType(view, R.id.function, "field 'function'", FrameLayout.class);
        activity.view = Utils.findRequiredView(view, R.id.view, "field 'view'");
        activity.baseTitleOrangeTheme = Utils.findRequiredViewAsType(view, R.id.ll_base_title_orange_theme, "field 'baseTitleOrangeTheme'", RelativeLayout.class);
        activity.rvHomework = Utils.findRequiredViewAsType(view, R.id.rv_homework, "field 'rvHomework'", RecyclerView.class);
        activity.refresh = Utils.findRequiredViewAsType(view, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        activity.tvNotGoods1 = Utils.findRequiredViewAsType(view, R.id.tv_not_goods1, "field 'tvNotGoods1'", TextView.class);
        activity.tvNotGoods2 = Utils.findRequiredViewAsType(view, R.id.tv_not_goods2, "field 'tvNotGoods2'", TextView.class);
        activity.emptyView = Utils.findRequiredViewAsType(view, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LookHomeWorkActivity activity = target;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind fails at the check above.
        target = null;

        activity.loadingView = null;
        activity.errorView = null;
        activity.ivBack = null;
        activity.textviewBack = null;
        activity.back = null;
        activity.title = null;
        activity.underline = null;
        activity.share = null;
        activity.ivSetting = null;
        activity.function = null;
        activity.view = null;
        activity.baseTitleOrangeTheme = null;
        activity.rvHomework = null;
        activity.refresh = null;
        activity.tvNotGoods1 = null;
        activity.tvNotGoods2 = null;
        activity.emptyView = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // stop referencing it.
        errorViewClick.setOnClickListener(null);
        errorViewClick = null;
        backViewClick.setOnClickListener(null);
        backViewClick = null;
    }
}
