/*
 * Wires the views of SimMainFragment's inflated layout into the fragment's fields and routes
 * clicks on eleven of them to the fragment's single onViewClicked(View) handler. The constructor
 * does all lookups at once and is the only place listeners are attached. For each clickable view
 * it also keeps its own reference, so unbind can detach the listener after the fragment's fields
 * are cleared. unbind reverses the binding and may run only once per instance.
 */
package nom.amixuse.huiying.fragment.simulatedstock;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.view.SimYieldView;

/**
 * One instance serves one fragment view. After unbind clears target, any later unbind call throws
 * instead of clearing again.
 */
public class SimMainFragment_ViewBinding implements Unbinder {
    public SimMainFragment target;

    /**
     * These eleven references are the views that received click listeners. unbind nulls the
     * matching target fields before it detaches listeners, so it needs these separate copies to
     * reach the views.
     */
    public View viewTvReset;
    public View viewIvAsk;
    public View viewLlBuy;
    public View viewLlSell;
    public View viewLlCancel;
    public View viewLlHold;
    public View viewLlSearch;
    public View viewTvBenyue;
    public View viewTvAll;
    public View viewRlMyCredentials;
    public View viewTvMore;

    /**
     * source is the root of the fragment's inflated layout. Every lookup uses a findRequired call,
     * which fails at once if the id is missing or has the wrong type, so the layout must contain
     * all twenty-five ids.
     */
    public SimMainFragment_ViewBinding(final SimMainFragment target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method, and ButterKnife only uses it in the
        // failure message. For clickable views, the view is looked up once and then cast, so the
        // same object is stored in the field and in the listener holder.
        view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
        target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
        viewTvReset = view;
        // The debouncing listener drops extra clicks that arrive before the main thread resets its
        // shared flag, so a quick double tap calls onViewClicked once. The handler calls the
        // constructor's final target parameter, not this.target, so it does not depend on the
        // field that unbind clears.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views are fetched and cast in one step and get no listener, so unbind only
        // has to null them.
        target.tvAllAssets = Utils.findRequiredViewAsType(source, R.id.tv_all_assets, "field 'tvAllAssets'", TextView.class);
        target.tvAllMarketValue = Utils.findRequiredViewAsType(source, R.id.tv_all_market_value, "field 'tvAllMarketValue'", TextView.class);
        target.tvAllProfit = Utils.findRequiredViewAsType(source, R.id.tv_all_profit, "field 'tvAllProfit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_ask, "field 'ivAsk' and method 'onViewClicked'");
        target.ivAsk = Utils.castView(view, R.id.iv_ask, "field 'ivAsk'", ImageView.class);
        viewIvAsk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvNowProfitOrLoss = Utils.findRequiredViewAsType(source, R.id.tv_now_profit_or_loss, "field 'tvNowProfitOrLoss'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_buy, "field 'llBuy' and method 'onViewClicked'");
        target.llBuy = Utils.castView(view, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
        viewLlBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sell, "field 'llSell' and method 'onViewClicked'");
        target.llSell = Utils.castView(view, R.id.ll_sell, "field 'llSell'", LinearLayout.class);
        viewLlSell = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cancel, "field 'llCancel' and method 'onViewClicked'");
        target.llCancel = Utils.castView(view, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
        viewLlCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_hold, "field 'llHold' and method 'onViewClicked'");
        target.llHold = Utils.castView(view, R.id.ll_hold, "field 'llHold'", LinearLayout.class);
        viewLlHold = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
        target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        viewLlSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_benqyue, "field 'tvBenyue' and method 'onViewClicked'");
        target.tvBenyue = Utils.castView(view, R.id.tv_benqyue, "field 'tvBenyue'", TextView.class);
        viewTvBenyue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
        target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
        viewTvAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvMyself = Utils.findRequiredViewAsType(source, R.id.rv_myself, "field 'rvMyself'", RecyclerView.class);
        target.rvBottom = Utils.findRequiredViewAsType(source, R.id.rv_bottom, "field 'rvBottom'", RecyclerView.class);
        // vRedPoint is used only as a plain View, so no cast or type check is done.
        target.vRedPoint = Utils.findRequiredView(source, R.id.v_red_point, "field 'vRedPoint'");
        view = Utils.findRequiredView(source, R.id.rl_my_credentials, "field 'rlMyCredentials' and method 'onViewClicked'");
        target.rlMyCredentials = Utils.castView(view, R.id.rl_my_credentials, "field 'rlMyCredentials'", RelativeLayout.class);
        viewRlMyCredentials = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining bindings cover the scroll container, refresh layout, tab bar, yield chart
        // and empty-state labels. Only tvMore after them takes clicks.
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
        target.vYield = Utils.findRequiredViewAsType(source, R.id.v_yield, "field 'vYield'", SimYieldView.class);
        target.tvNoYield = Utils.findRequiredViewAsType(source, R.id.tv_no_yield, "field 'tvNoYield'", TextView.class);
        target.tvNoMyRank = Utils.findRequiredViewAsType(source, R.id.tv_no_my_rank, "field 'tvNoMyRank'", TextView.class);
        target.tvNoBottom = Utils.findRequiredViewAsType(source, R.id.tv_no_bottom, "field 'tvNoBottom'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
        target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
        viewTvMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Reads target into a local, then clears the field before doing any work. A second call
     * therefore hits the null check and throws IllegalStateException.
     */
    @Override
    public void unbind() {
        SimMainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the fragment holds no views after its view is destroyed. The
        // list must match the constructor's twenty-five bindings.
        target.tvReset = null;
        target.tvAllAssets = null;
        target.tvAllMarketValue = null;
        target.tvAllProfit = null;
        target.ivAsk = null;
        target.tvNowProfitOrLoss = null;
        target.llBuy = null;
        target.llSell = null;
        target.llCancel = null;
        target.llHold = null;
        target.llSearch = null;
        target.tvBenyue = null;
        target.tvAll = null;
        target.rvMyself = null;
        target.rvBottom = null;
        target.vRedPoint = null;
        target.rlMyCredentials = null;
        target.sv = null;
        target.refresh = null;
        target.tab = null;
        target.vYield = null;
        target.tvNoYield = null;
        target.tvNoMyRank = null;
        target.tvNoBottom = null;
        target.tvMore = null;

        // Each listener is removed through the stored view and then the reference is dropped. The
        // views stop calling into the fragment, and this object no longer keeps them alive.
        viewTvReset.setOnClickListener(null);
        viewTvReset = null;
        viewIvAsk.setOnClickListener(null);
        viewIvAsk = null;
        viewLlBuy.setOnClickListener(null);
        viewLlBuy = null;
        viewLlSell.setOnClickListener(null);
        viewLlSell = null;
        viewLlCancel.setOnClickListener(null);
        viewLlCancel = null;
        viewLlHold.setOnClickListener(null);
        viewLlHold = null;
        viewLlSearch.setOnClickListener(null);
        viewLlSearch = null;
        viewTvBenyue.setOnClickListener(null);
        viewTvBenyue = null;
        viewTvAll.setOnClickListener(null);
        viewTvAll = null;
        viewRlMyCredentials.setOnClickListener(null);
        viewRlMyCredentials = null;
        viewTvMore.setOnClickListener(null);
        viewTvMore = null;
    }
}
