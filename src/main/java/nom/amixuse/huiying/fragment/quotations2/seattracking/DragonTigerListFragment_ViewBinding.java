/*
 * Connects DragonTigerListFragment to its layout. The constructor looks up each view by id in
 * source and stores it in the matching public field. Five of those views also get a click listener
 * that forwards the clicked view to onViewClicked. Each clickable view is kept in a field of this
 * class as well, so unbind can still reach it after the fragment's fields are set to null. unbind
 * reverses all of this once and refuses a second call.
 */
package nom.amixuse.huiying.fragment.quotations2.seattracking;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import nom.amixuse.huiying.R;

public class DragonTigerListFragment_ViewBinding implements Unbinder {
    public DragonTigerListFragment target;

    public View view7f09015a;
    public View view7f090159;
    public View view7f09015c;
    public View view7f0903d9;
    public View view7f090370;

    @UiThread
    public DragonTigerListFragment_ViewBinding(DragonTigerListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing from
        // the layout or the view has another type. A layout change therefore shows up at bind time
        // instead of as a later null.
        target.tvListnumBold = Utils.findRequiredViewAsType(source, R.id.tv_listnum_bold, "field 'tvListnumBold'", TextView.class);
        View view;
        // dateLeft is a plain View, so no cast is needed. The local view variable is reused for
        // each clickable lookup.
        view = Utils.findRequiredView(source, R.id.date_left, "field 'dateLeft' and method 'onViewClicked'");
        target.dateLeft = view;
        view7f09015a = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled. A quick double tap on an arrow therefore moves one date, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.date_center, "field 'dateCenter' and method 'onViewClicked'");
        // castView checks that the looked-up view is a LinearLayout before the field is set.
        target.dateCenter = Utils.castView(view, R.id.date_center, "field 'dateCenter'", LinearLayout.class);
        view7f090159 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.date_right, "field 'dateRight' and method 'onViewClicked'");
        target.dateRight = view;
        view7f09015c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDateText = Utils.findRequiredViewAsType(source, R.id.tv_date_text, "field 'tvDateText'", TextView.class);
        target.ivPctUp = Utils.findRequiredViewAsType(source, R.id.iv_pct_up, "field 'ivPctUp'", ImageView.class);
        target.ivPctDown = Utils.findRequiredViewAsType(source, R.id.iv_pct_down, "field 'ivPctDown'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_pct, "field 'llPct' and method 'onViewClicked'");
        target.llPct = Utils.castView(view, R.id.ll_pct, "field 'llPct'", LinearLayout.class);
        view7f0903d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivBuyUp = Utils.findRequiredViewAsType(source, R.id.iv_buy_up, "field 'ivBuyUp'", ImageView.class);
        target.ivBuyDown = Utils.findRequiredViewAsType(source, R.id.iv_buy_down, "field 'ivBuyDown'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_buy, "field 'llBuy' and method 'onViewClicked'");
        target.llBuy = Utils.castView(view, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
        view7f090370 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DragonTigerListFragment target = this.target;
        // A second unbind throws here.
        if (null == target) throw new IllegalStateException("Bindings already cleared.");

        // target is cleared first, so the check above catches any later call.
        this.target = null;

        target.tvListnumBold = null;
        target.dateLeft = null;
        target.dateCenter = null;
        target.dateRight = null;
        target.tvDateText = null;
        target.ivPctUp = null;
        target.ivPctDown = null;
        target.llPct = null;
        target.ivBuyUp = null;
        target.ivBuyDown = null;
        target.llBuy = null;
        target.rv = null;
        target.refresh = null;

        // Listeners are removed through these fields because the fragment's own fields were just
        // set to null.
        view7f09015a.setOnClickListener(null);
        view7f09015a = null;
        view7f090159.setOnClickListener(null);
        view7f090159 = null;
        view7f09015c.setOnClickListener(null);
        view7f09015c = null;
        view7f0903d9.setOnClickListener(null);
        view7f0903d9 = null;
        view7f090370.setOnClickListener(null);
        view7f090370 = null;
    }
}
