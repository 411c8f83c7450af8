/*
 * Connects MyCollectionsActivity's view fields to views looked up in a given root view, and routes
 * taps on back, share and errorView to onViewClicked. Each of those three views is kept in its own
 * field so that unbind can detach its listener. unbind clears the fields and may run only once; a
 * second call throws.
 */
package nom.amixuse.huiying.activity.person;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import nom.amixuse.huiying.R;

public class MyCollectionsActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private MyCollectionsActivity target;

    private View backClickView;

    private View errorClickView;

    /**
     * Holds the share view only so that unbind can remove its listener.
     */
    private View shareClickView;

    public MyCollectionsActivity_ViewBinding(final MyCollectionsActivity target, View source) {
        this.target = target;

        View view;
        // Clickable views are found untyped, cast for the field, and then stored for unbind.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        backClickView = view;
        // Debouncing suppresses rapid repeat taps, so one press reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // share is bound with a click handler because the activity uses it as the edit button.
        view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
        target.share = Utils.castView(view, R.id.share, "field 'share'", TextView.class);
        shareClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // findRequiredViewAsType fails with an exception naming the field if the id is missing or
        // the view has another type. The layout must therefore contain every id bound here.
        target.tvAllSelect = Utils.findRequiredViewAsType(source, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
        target.tvAllDelete = Utils.findRequiredViewAsType(source, R.id.tv_all_delete, "field 'tvAllDelete'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.errorView, "field 'errorView' and method 'onViewClicked'");
        target.errorView = Utils.castView(view, R.id.errorView, "field 'errorView'", LinearLayout.class);
        errorClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The activity only toggles this bar's visibility.
        target.llClickChoose = Utils.findRequiredViewAsType(source, R.id.ll_click_choose, "field 'llClickChoose'", LinearLayout.class);
        target.tvNotGoods1 = Utils.findRequiredViewAsType(source, R.id.tv_not_goods1, "field 'tvNotGoods1'", TextView.class);
        target.tvNotGoods2 = Utils.findRequiredViewAsType(source, R.id.tv_not_goods2, "field 'tvNotGoods2'", TextView.class);
    }

    @Override
    public void unbind() {
        MyCollectionsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any second unbind hit the guard above.
        this.target = null;

        target.back = null;
        target.title = null;
        target.share = null;
        target.tvAllSelect = null;
        target.tvAllDelete = null;
        target.recyclerView = null;
        target.refresh = null;
        target.loadingView = null;
        target.errorView = null;
        target.llClickChoose = null;
        target.tvNotGoods1 = null;
        target.tvNotGoods2 = null;

        // Detaching the three listeners drops their references to the activity, which they hold
        // through the captured target.
        backClickView.setOnClickListener(null);
        backClickView = null;
        errorClickView.setOnClickListener(null);
        errorClickView = null;
        shareClickView.setOnClickListener(null);
        shareClickView = null;
    }
}
