/*
 * Connects SearchActivity's view fields and click handling to its inflated layout through
 * ButterKnife. The constructor finds each view by resource id under source, checks it against the
 * field's type and assigns it into the activity. Five of the views also get a debouncing click
 * listener that forwards to the activity's onViewClicked, and this object keeps those five views
 * in its own fields. unbind clears every activity field it assigned, then detaches the five
 * listeners, and may run only once per binding.
 */
package nom.amixuse.huiying.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import nom.amixuse.huiying.R;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    public SearchActivity target;

    /**
     * Each viewX field keeps a clickable view so unbind can still remove its listener after the
     * activity's matching field has been cleared.
     */
    public View viewBack;
    public View viewEtInput;
    public View viewIvSearch;
    public View viewErrorView;
    public View viewDeleteSearch;

    /**
     * Must run after the activity's layout exists under source. Every lookup is required:
     * ButterKnife's Utils throws an IllegalStateException quoting the field text when an id is
     * missing or the view has the wrong type.
     */
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // Clickable views use findRequiredView and then castView, because the plain View reference
        // is also needed to attach the listener and to store it for unbind.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
        this.viewBack = view;
        // DebouncingOnClickListener forwards only the first click until a re-enable posted to the
        // main thread runs, so a fast double tap reaches onViewClicked once. The listener captures
        // target, which is why unbind detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five clickable views call the same handler, which must tell them apart by
                // the clicked view's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_input, "field 'etInput' and method 'onViewClicked'");
        target.etInput = Utils.castView(view, R.id.et_input, "field 'etInput'", EditText.class);
        this.viewEtInput = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handling are fetched and type-checked in one call.
        target.imageSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'imageSearch'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", TextView.class);
        this.viewIvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", LinearLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.errorView, "field 'errorView' and method 'onViewClicked'");
        target.errorView = Utils.castView(view, R.id.errorView, "field 'errorView'", LinearLayout.class);
        this.viewErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.courseRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_recyclerView, "field 'courseRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.deleteSearch, "field 'deleteSearch' and method 'onViewClicked'");
        target.deleteSearch = Utils.castView(view, R.id.deleteSearch, "field 'deleteSearch'", TextView.class);
        this.viewDeleteSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.historyRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_recyclerView, "field 'historyRecyclerView'", RecyclerView.class);
        target.hotRecyclerView = Utils.findRequiredViewAsType(source, R.id.hot_recyclerView, "field 'hotRecyclerView'", RecyclerView.class);
        target.tvNotGoods1 = Utils.findRequiredViewAsType(source, R.id.tv_not_goods1, "field 'tvNotGoods1'", TextView.class);
        target.tvNotGoods2 = Utils.findRequiredViewAsType(source, R.id.tv_not_goods2, "field 'tvNotGoods2'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local so the field can be nulled before the rest of the work
        // runs. A repeated call then finds null and throws.
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.etInput = null;
        target.imageSearch = null;
        target.ivSearch = null;
        target.rlTitle = null;
        target.loadingView = null;
        target.errorView = null;
        target.courseRecyclerView = null;
        target.deleteSearch = null;
        target.historyRecyclerView = null;
        target.hotRecyclerView = null;
        target.tvNotGoods1 = null;
        target.tvNotGoods2 = null;
        target.emptyView = null;
        target.refresh = null;
        target.layoutSearch = null;

        // Each anonymous listener holds the activity, so clearing it through the stored view
        // breaks that reference from the view side.
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewEtInput.setOnClickListener(null);
        this.viewEtInput = null;
        this.viewIvSearch.setOnClickListener(null);
        this.viewIvSearch = null;
        this.viewErrorView.setOnClickListener(null);
        this.viewErrorView = null;
        this.viewDeleteSearch.setOnClickListener(null);
        this.viewDeleteSearch = null;
    }
}
