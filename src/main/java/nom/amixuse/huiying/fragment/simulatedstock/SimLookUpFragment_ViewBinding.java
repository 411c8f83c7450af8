/*
 * Connects each bound field of SimLookUpFragment to its view in the inflated layout and sends
 * clicks on iv_ask to onViewClicked. The constructor does every lookup at once and throws if any
 * id is missing or its view has another type; the message names the field. unbind sets every field
 * and the click listener to null and may be called only once.
 */
package nom.amixuse.huiying.fragment.simulatedstock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.view.FakeBoldTextView;
import nom.amixuse.huiying.view.SimYieldView;

public class SimLookUpFragment_ViewBinding implements Unbinder {
    public SimLookUpFragment target;

    /**
     * Holds the iv_ask view itself, apart from target.ivAsk, so unbind can still remove its
     * listener after the fragment's fields are cleared.
     */
    public View view7f09026a;

    @UiThread
    public SimLookUpFragment_ViewBinding(final SimLookUpFragment target, View source) {
        this.target = target;

        View view;
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", FakeBoldTextView.class);
        target.tvAllAssets = Utils.findRequiredViewAsType(source, R.id.tv_all_assets, "field 'tvAllAssets'", TextView.class);
        target.tvAllMarketValue = Utils.findRequiredViewAsType(source, R.id.tv_all_market_value, "field 'tvAllMarketValue'", TextView.class);
        target.tvAllProfit = Utils.findRequiredViewAsType(source, R.id.tv_all_profit, "field 'tvAllProfit'", TextView.class);
        // iv_ask is looked up once as a plain View and then cast. The same view object serves both
        // the field and the click handler.
        view = Utils.findRequiredView(source, R.id.iv_ask, "field 'ivAsk' and method 'onViewClicked'");
        target.ivAsk = Utils.castView(view, R.id.iv_ask, "field 'ivAsk'", ImageView.class);
        view7f09026a = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does
        // not open the popup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvNowProfitOrLoss = Utils.findRequiredViewAsType(source, R.id.tv_now_profit_or_loss,
                "field 'tvNowProfitOrLoss'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.vYield = Utils.findRequiredViewAsType(source, R.id.v_yield, "field 'vYield'", SimYieldView.class);
        target.tvNoYield = Utils.findRequiredViewAsType(source, R.id.tv_no_yield, "field 'tvNoYield'", TextView.class);
        target.tvNoList = Utils.findRequiredViewAsType(source, R.id.tv_no_list, "field 'tvNoList'", TextView.class);
    }

    @Override
    public void unbind() {
        SimLookUpFragment target = this.target;
        // A second unbind call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvName = null;
        target.tvAllAssets = null;
        target.tvAllMarketValue = null;
        target.tvAllProfit = null;
        target.ivAsk = null;
        target.tvNowProfitOrLoss = null;
        target.rvList = null;
        target.vYield = null;
        target.tvNoYield = null;
        target.tvNoList = null;

        // Removing the listener stops the held view from calling onViewClicked on the fragment
        // after unbinding.
        view7f09026a.setOnClickListener(null);
        view7f09026a = null;
    }
}
