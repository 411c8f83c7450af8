/*
 * Connects the buy-or-sell fragment's twenty-two view fields to views found in the inflated layout
 * through Butter Knife, and sends clicks from ten of those views to the fragment's single
 * onViewClicked handler. The constructor must run once on the layout root before the fragment
 * reads any of those fields. It keeps each clickable view in its own field so that unbind can
 * later detach that view's listener. After unbind, the fragment's fields and this object's
 * references are all null, and a second unbind throws.
 */
package nom.amixuse.huiying.fragment.simulatedstock.operation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;

/**
 * Serves as the Unbinder for the fragment, so the fragment's owner calls unbind when the view goes
 * away.
 */
public class SimBuyOrSellFragment_ViewBinding implements Unbinder {

    /**
     * Set to the fragment on construction and set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    public SimBuyOrSellFragment target;

    /**
     * These ten fields hold exactly the views given click listeners below, one field per view.
     * unbind uses them to remove those listeners.
     */
    public View view7f090759;
    public View view7f090280;
    public View view7f09027f;
    public View view7f09027e;
    public View view7f09027d;
    public View view7f0906fd;
    public View view7f0906be;
    public View view7f0906bf;
    public View view7f0906c0;
    public View view7f09086e;

    /**
     * Looks up every view under source, casts it to the declared type and writes it straight into
     * the fragment's public field. A missing view or a wrong type throws at once, naming the field
     * or method given in the description string.
     */
    public SimBuyOrSellFragment_ViewBinding(final SimBuyOrSellFragment target, View source) {
        this.target = target;

        target.tvNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_new_price, "field 'tvNewPrice'", TextView.class);
        View view;
        // A clickable view is fetched untyped first so the same instance can be stored for unbind
        // and cast separately for the fragment field. That is why its description names both the
        // field and onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_color_stock_code_and_name, "field 'tvColorStockCodeAndName' and method 'onViewClicked'");
        target.tvColorStockCodeAndName = Utils.castView(view, R.id.tv_color_stock_code_and_name, "field 'tvColorStockCodeAndName'", TextView.class);
        view7f090759 = view;
        // The debouncing listener drops rapid repeated clicks. Every clickable view shares
        // onViewClicked, so the fragment has to tell them apart by the id of the View passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_color_price_reduce, "field 'ivColorPriceReduce' and method 'onViewClicked'");
        target.ivColorPriceReduce = Utils.castView(view, R.id.iv_color_price_reduce, "field 'ivColorPriceReduce'", ImageView.class);
        view7f090280 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_color_price_add, "field 'ivColorPriceAdd' and method 'onViewClicked'");
        target.ivColorPriceAdd = Utils.castView(view, R.id.iv_color_price_add, "field 'ivColorPriceAdd'", ImageView.class);
        view7f09027f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that only display or lay out content are bound with a typed lookup and get no
        // listener.
        target.llColorPrice = Utils.findRequiredViewAsType(source, R.id.ll_color_price, "field 'llColorPrice'", LinearLayout.class);
        target.tvDieting = Utils.findRequiredViewAsType(source, R.id.tv_dieting, "field 'tvDieting'", TextView.class);
        target.tvZhangting = Utils.findRequiredViewAsType(source, R.id.tv_zhangting, "field 'tvZhangting'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_color_num_reduce, "field 'ivColorNumReduce' and method 'onViewClicked'");
        target.ivColorNumReduce = Utils.castView(view, R.id.iv_color_num_reduce, "field 'ivColorNumReduce'", ImageView.class);
        view7f09027e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_color_num_add, "field 'ivColorNumAdd' and method 'onViewClicked'");
        target.ivColorNumAdd = Utils.castView(view, R.id.iv_color_num_add, "field 'ivColorNumAdd'", ImageView.class);
        view7f09027d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llColorNum = Utils.findRequiredViewAsType(source, R.id.ll_color_num, "field 'llColorNum'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_all_store, "field 'tvAllStore' and method 'onViewClicked'");
        target.tvAllStore = Utils.castView(view, R.id.tv_all_store, "field 'tvAllStore'", TextView.class);
        view7f0906fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_1_2_store, "field 'tv12Store' and method 'onViewClicked'");
        target.tv12Store = Utils.castView(view, R.id.tv_1_2_store, "field 'tv12Store'", TextView.class);
        view7f0906be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_1_3_store, "field 'tv13Store' and method 'onViewClicked'");
        target.tv13Store = Utils.castView(view, R.id.tv_1_3_store, "field 'tv13Store'", TextView.class);
        view7f0906bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_1_4_store, "field 'tv14Store' and method 'onViewClicked'");
        target.tv14Store = Utils.castView(view, R.id.tv_1_4_store, "field 'tv14Store'", TextView.class);
        view7f0906c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvOperation also calls onViewClicked, so the submit action runs through the same handler
        // as the price, quantity and share-of-holdings buttons.
        view = Utils.findRequiredView(source, R.id.tv_operation, "field 'tvOperation' and method 'onViewClicked'");
        target.tvOperation = Utils.castView(view, R.id.tv_operation, "field 'tvOperation'", TextView.class);
        view7f09086e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining lookups are display-only. They include the two order-book lists, the
        // editable price and quantity fields, and the bottom list.
        target.rvSell = Utils.findRequiredViewAsType(source, R.id.rv_sell, "field 'rvSell'", RecyclerView.class);
        target.rvBuy = Utils.findRequiredViewAsType(source, R.id.rv_buy, "field 'rvBuy'", RecyclerView.class);
        target.tvCanSellOrBuy = Utils.findRequiredViewAsType(source, R.id.tv_can_sell_or_buy, "field 'tvCanSellOrBuy'", TextView.class);
        target.tvCanSellOrBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_can_sell_or_buy_num, "field 'tvCanSellOrBuyNum'", TextView.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
        target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    /**
     * Clears the fragment's view fields before removing listeners, so the fragment keeps no
     * references to a destroyed view.
     */
    @Override
    public void unbind() {
        SimBuyOrSellFragment target = this.target;
        // target is read and cleared before any other work, so a second call hits this check and
        // throws instead of running into null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNewPrice = null;
        target.tvColorStockCodeAndName = null;
        target.ivColorPriceReduce = null;
        target.ivColorPriceAdd = null;
        target.llColorPrice = null;
        target.tvDieting = null;
        target.tvZhangting = null;
        target.ivColorNumReduce = null;
        target.ivColorNumAdd = null;
        target.llColorNum = null;
        target.tvAllStore = null;
        target.tv12Store = null;
        target.tv13Store = null;
        target.tv14Store = null;
        target.tvOperation = null;
        target.rvSell = null;
        target.rvBuy = null;
        target.tvCanSellOrBuy = null;
        target.tvCanSellOrBuyNum = null;
        target.etPrice = null;
        target.etNum = null;
        target.rvList = null;

        // Each listener is an anonymous class that captures the fragment. Setting it to null stops
        // the detached view from keeping the fragment reachable, and the view field is cleared
        // straight after.
        view7f090759.setOnClickListener(null);
        view7f090759 = null;
        view7f090280.setOnClickListener(null);
        view7f090280 = null;
        view7f09027f.setOnClickListener(null);
        view7f09027f = null;
        view7f09027e.setOnClickListener(null);
        view7f09027e = null;
        view7f09027d.setOnClickListener(null);
        view7f09027d = null;
        view7f0906fd.setOnClickListener(null);
        view7f0906fd = null;
        view7f0906be.setOnClickListener(null);
        view7f0906be = null;
        view7f0906bf.setOnClickListener(null);
        view7f0906bf = null;
        view7f0906c0.setOnClickListener(null);
        view7f0906c0 = null;
        view7f09086e.setOnClickListener(null);
        view7f09086e = null;
    }
}
