/*
 * Binds the detail activity's views by id and sends clicks on the back icon, the name row and the
 * buy text to the activity's onClick. Each required lookup fails if the view is missing or has
 * another type; the three click views are kept so that unbind can detach their listeners.
 */
package nom.amixuse.huiying.activity.quotations2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;

import nom.amixuse.huiying.R;

public class StockIndexDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private StockIndexDetailActivity target;

    private View backView;
    private View nameView;
    private View buyView;

    public StockIndexDetailActivity_ViewBinding(final StockIndexDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description text is used only in the error message for a missing view.
        view = Utils.findRequiredView(source, R.id.img_stock_index_detail_back, "field 'imgStockIndexDetailBack' and method 'onClick'");
        target.imgStockIndexDetailBack = Utils.castView(view, R.id.img_stock_index_detail_back, "field 'imgStockIndexDetailBack'", ImageView.class);
        backView = view;
        // The debouncing listener filters out rapid repeated clicks before forwarding a click to
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.relHead = Utils.findRequiredViewAsType(source, R.id.rel_head, "field 'relHead'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.lin_stock_index_detail_name, "field 'linStockIndexDetailName' and method 'onClick'");
        target.linStockIndexDetailName = Utils.castView(view, R.id.lin_stock_index_detail_name, "field 'linStockIndexDetailName'", LinearLayout.class);
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvStockIndexDetailName = Utils.findRequiredViewAsType(source, R.id.tv_stock_index_detail_name, "field 'tvStockIndexDetailName'", TextView.class);
        target.imgStockIndexDetailSwitch = Utils.findRequiredViewAsType(source, R.id.img_stock_index_detail_switch, "field 'imgStockIndexDetailSwitch'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_stock_index_detail_buy, "field 'tvStockIndexDetailBuy' and method 'onClick'");
        target.tvStockIndexDetailBuy = Utils.castView(view, R.id.tv_stock_index_detail_buy, "field 'tvStockIndexDetailBuy'", TextView.class);
        buyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.webStockIndexDetail = Utils.findRequiredViewAsType(source, R.id.web_stock_index_detail, "field 'webStockIndexDetail'", WebView.class);
        target.recStockIndexDetail = Utils.findRequiredViewAsType(source, R.id.rec_stock_index_detail, "field 'recStockIndexDetail'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StockIndexDetailActivity target = this.target;
        // Unbinding twice throws, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgStockIndexDetailBack = null;
        target.relHead = null;
        target.linStockIndexDetailName = null;
        target.tvStockIndexDetailName = null;
        target.imgStockIndexDetailSwitch = null;
        target.tvStockIndexDetailBuy = null;
        target.webStockIndexDetail = null;
        target.recStockIndexDetail = null;

        // Removing the listeners stops the views from keeping a reference to the activity after
        // unbind.
        backView.setOnClickListener(null);
        backView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        buyView.setOnClickListener(null);
        buyView = null;
    }
}
