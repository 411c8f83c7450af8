/*
 * Connects a MyMoneyActivity to its layout. It finds each required view by id, checks its type,
 * stores it in the matching activity field, and attaches click handlers to the back, errorView and
 * tv_charge views. Those handlers forward to onViewClicked. The three clickable views are also
 * kept here so unbind can detach their listeners after clearing the activity's fields.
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

import nom.amixuse.huiying.R;

public class MyMoneyActivity_ViewBinding implements Unbinder {
    /**
     * Stays set until unbind. A null value marks the bindings as cleared.
     */
    public MyMoneyActivity target;
    /**
     * Held separately from the activity fields so their listeners can still be removed after those
     * fields are nulled.
     */
    public View errorViewRef;
    public View backViewRef;
    public View chargeViewRef;

    public MyMoneyActivity_ViewBinding(MyMoneyActivity target, View source) {
        this.target = target;
        // A missing view or a view of the wrong type raises an exception whose message includes
        // the quoted field description.
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LinearLayout.class);
        // Found as a plain View first because the same reference is needed both for the cast field
        // and for the listener.
        View view1 = Utils.findRequiredView(source, R.id.errorView, "field 'errorView' and method 'onViewClicked'");
        target.errorView = Utils.castView(view1,R.id.errorView, "field 'errorView'", LinearLayout.class);
        this.errorViewRef = view1;
        // DebouncingOnClickListener drops clicks that follow too closely after another one, so
        // rapid double taps do not call onViewClicked twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.textviewBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'textviewBack'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view2,R.id.back, "field 'back'", LinearLayout.class);
        this.backViewRef = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // Plain View fields need no cast, so they are looked up without a type check.
        target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
        target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        target.function = Utils.findRequiredViewAsType(source, R.id.function, "field 'function'", FrameLayout.class);
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.baseTitleOrangeTheme = Utils.findRequiredViewAsType(source, R.id.ll_base_title_orange_theme, "field 'baseTitleOrangeTheme'", RelativeLayout.class);
        target.tvAccountBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'tvAccountBalance'", TextView.class);
        target.rvHuiyingCoin = Utils.findRequiredViewAsType(source, R.id.rv_huiying_coin, "field 'rvHuiyingCoin'", RecyclerView.class);
        target.ivPayWechat = Utils.findRequiredViewAsType(source, R.id.iv_pay_wechat, "field 'ivPayWechat'", ImageView.class);
        target.tvCaution = Utils.findRequiredViewAsType(source, R.id.tv_caution, "field 'tvCaution'", TextView.class);
        target.tvClause = Utils.findRequiredViewAsType(source, R.id.tv_clause, "field 'tvClause'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.tv_charge, "field 'tvCharge' and method 'onViewClicked'");
        target.tvCharge = Utils.castView(view3,R.id.tv_charge, "field 'tvCharge'", TextView.class);
        chargeViewRef = view3;
        // This handler is what starts a recharge through onViewClicked and submitRecharge.
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }
    @Override
    public void unbind() {
        // Reads into a local so the field can be cleared before the activity's views are released.
        MyMoneyActivity target = this.target;
        if (target != null) {
            // Clearing this first makes a second unbind take the else branch and throw.
            this.target = null;
            target.loadingView = null;
            target.errorView = null;
            target.ivBack = null;
            target.textviewBack = null;
            target.back = null;
            target.title = null;
            target.underline = null;
            target.share = null;
            target.ivSetting = null;
            target.function = null;
            target.view = null;
            target.baseTitleOrangeTheme = null;
            target.tvAccountBalance = null;
            target.rvHuiyingCoin = null;
            target.ivPayWechat = null;
            target.tvCaution = null;
            target.tvClause = null;
            target.tvCharge = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Detaches the listeners so the views no longer call back into the activity.
        this.errorViewRef.setOnClickListener(null);
        this.errorViewRef = null;
        this.backViewRef.setOnClickListener(null);
        this.backViewRef = null;
        this.chargeViewRef.setOnClickListener(null);
        this.chargeViewRef = null;
    }
}
