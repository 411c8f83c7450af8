/*
 * Wires the search-index screen's views into a SearchIndexFragment and routes their clicks. The
 * constructor looks up each view by id in the inflated source and stores it in the fragment's
 * fields. For the six clickable text views it installs a listener that forwards to the fragment's
 * single onViewClicked method, which has to tell them apart by the view it receives. Those six
 * views are also kept here so unbind can detach their listeners. unbind reverses the constructor
 * and may be called only once per binding.
 */
package nom.amixuse.huiying.fragment.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;

public class SearchIndexFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; set to null by unbind, which is how a second unbind is detected.
     */
    public SearchIndexFragment target;
    /**
     * This field and the five after it hold the clickable views so unbind can remove their
     * listeners after the fragment's own fields are cleared.
     */
    public View tvMoreView;
    public View tvHotSearch1View;
    public View tvHotSearch2View;
    public View tvHotSearch3View;
    public View tvHotSearch4View;
    public View tvCleanBrowsView;

    public SearchIndexFragment_ViewBinding(final SearchIndexFragment target, View source) {
        this.target = target;

        // Scratch reference reused for each clickable view: it is first fetched as a plain View,
        // then cast, then kept and given a listener.
        View view;
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        // findRequiredView throws if the id is absent from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
        // castView checks that the found view is a TextView and reports the same kind of field
        // description if it is not.
        target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
        tvMoreView = view;
        // The debouncing listener filters rapid repeat clicks before passing the click on to the
        // fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The two recycler views are only looked up and typed, so unbind has no listener to clear
        // for them.
        target.rvRecentBrow = Utils.findRequiredViewAsType(source, R.id.rv_recent_brow, "field 'rvRecentBrow'", RecyclerView.class);
        target.rvStock = Utils.findRequiredViewAsType(source, R.id.rv_stock, "field 'rvStock'", RecyclerView.class);
        // The hot-search views repeat the tvMore pattern; all of them share the fragment's single
        // onViewClicked handler.
        view = Utils.findRequiredView(source, R.id.tv_hot_search_1, "field 'tvHotSearch1' and method 'onViewClicked'");
        target.tvHotSearch1 = Utils.castView(view, R.id.tv_hot_search_1, "field 'tvHotSearch1'", TextView.class);
        tvHotSearch1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hot_search_2, "field 'tvHotSearch2' and method 'onViewClicked'");
        target.tvHotSearch2 = Utils.castView(view, R.id.tv_hot_search_2, "field 'tvHotSearch2'", TextView.class);
        tvHotSearch2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hot_search_3, "field 'tvHotSearch3' and method 'onViewClicked'");
        target.tvHotSearch3 = Utils.castView(view, R.id.tv_hot_search_3, "field 'tvHotSearch3'", TextView.class);
        tvHotSearch3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hot_search_4, "field 'tvHotSearch4' and method 'onViewClicked'");
        target.tvHotSearch4 = Utils.castView(view, R.id.tv_hot_search_4, "field 'tvHotSearch4'", TextView.class);
        tvHotSearch4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clean_brows, "field 'tvCleanBrows' and method 'onViewClicked'");
        target.tvCleanBrows = Utils.castView(view, R.id.tv_clean_brows, "field 'tvCleanBrows'", TextView.class);
        tvCleanBrowsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SearchIndexFragment target = this.target;
        // A second unbind fails here, because the first one has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer points at the fragment, even though
        // the local copy is still used below.
        this.target = null;

        // Nulls every view field the constructor filled in on the fragment, so the fragment keeps
        // no references to the destroyed view tree.
        target.etInput = null;
        target.tvMore = null;
        target.rvRecentBrow = null;
        target.rvStock = null;
        target.tvHotSearch1 = null;
        target.tvHotSearch2 = null;
        target.tvHotSearch3 = null;
        target.tvHotSearch4 = null;
        target.tvCleanBrows = null;

        // Detaching the listeners drops the anonymous classes that hold the fragment, and then the
        // stored views are released.
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
        tvHotSearch1View.setOnClickListener(null);
        tvHotSearch1View = null;
        tvHotSearch2View.setOnClickListener(null);
        tvHotSearch2View = null;
        tvHotSearch3View.setOnClickListener(null);
        tvHotSearch3View = null;
        tvHotSearch4View.setOnClickListener(null);
        tvHotSearch4View = null;
        tvCleanBrowsView.setOnClickListener(null);
        tvCleanBrowsView = null;
    }
}
