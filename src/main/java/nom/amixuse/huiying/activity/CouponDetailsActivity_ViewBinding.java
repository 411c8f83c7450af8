/*
 * Connects CouponDetailsActivity's fields to views in an inflated layout, sends clicks on two of
 * them to the activity, and undoes all of it on unbind. The constructor looks up each view in
 * source by resource id, casts it to the field's type and assigns it straight into the activity's
 * fields, so those fields must stay reachable from this package. The back container and the
 * go-to-use button are also stored in this binding so that unbind can detach their listeners.
 * unbind may run once per binding; a second call throws.
 */
package nom.amixuse.huiying.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;

public class CouponDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeat call.
     */
    public CouponDetailsActivity target;
    /**
     * Kept only so unbind can remove the back view's click listener; the activity's own field
     * holds the same view cast to LinearLayout.
     */
    public View viewBack;
    public View viewBtnGotoUse;

    public CouponDetailsActivity_ViewBinding(final CouponDetailsActivity target, View source){
      this.target = target;
      // findRequiredViewAsType throws IllegalStateException when the id is absent from source or
      // the view has another type, and the quoted string names the field in that error.
      target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
      target.textviewBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'textviewBack'", TextView.class);
      // Looked up once as a plain View and then cast, because the same instance both fills the
      // back field and receives the click listener.
      View backView = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
      target.back = Utils.castView(backView, R.id.back, "field 'back'", LinearLayout.class);
      this.viewBack = backView;
      // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
      // clicks after the previous one, so a rapid double tap reaches onViewClicked once.
      backView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
            // The clicked view is passed on, so the activity's single handler can tell back from
            // go-to-use by its id.
            target.onViewClicked(clicked);
        }
      });
      target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
      target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
      target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
      target.function = Utils.findRequiredViewAsType(source, R.id.function, "field 'function'", FrameLayout.class);
      target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
      target.baseTitleOrangeTheme = Utils.findRequiredViewAsType(source, R.id.ll_base_title_orange_theme, "field 'baseTitleOrangeTheme'", RelativeLayout.class);
      target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
      target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
      target.conditional = Utils.findRequiredViewAsType(source, R.id.conditional, "field 'conditional'", TextView.class);
      target.timeout = Utils.findRequiredViewAsType(source, R.id.timeout, "field 'timeout'", TextView.class);
      target.llDaijinquan = Utils.findRequiredViewAsType(source, R.id.ll_daijinquan, "field 'llDaijinquan'", LinearLayout.class);
      target.tvAlre = Utils.findRequiredViewAsType(source, R.id.tv_alre, "field 'tvAlre'", TextView.class);
      target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
      target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
      target.itemVoucher = Utils.findRequiredViewAsType(source, R.id.item_voucher, "field 'itemVoucher'", RelativeLayout.class);
      target.textView15 = Utils.findRequiredViewAsType(source, R.id.textView15, "field 'textView15'", TextView.class);
      target.condition2 = Utils.findRequiredViewAsType(source, R.id.condition2, "field 'condition2'", TextView.class);
      // Same lookup-then-cast pattern as back; the description also names the method, so a missing
      // view is reported for the listener too.
      View gotoUseView = Utils.findRequiredView(source, R.id.btn_goto_use, "field 'btnGotoUse' and method 'onViewClicked'");
      target.btnGotoUse = Utils.castView(gotoUseView, R.id.btn_goto_use, "field 'btnGotoUse'", Button.class);
      this.viewBtnGotoUse = gotoUseView;
      gotoUseView.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
      });
    }

    @Override
    public void unbind() {
        CouponDetailsActivity couponDetailsActivity = this.target;
        if (couponDetailsActivity == null) {
            // A repeat unbind is rejected rather than ignored.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling every bound field drops the activity's references to the view tree while the
        // activity object itself lives on.
        couponDetailsActivity.ivBack = null;
        couponDetailsActivity.textviewBack = null;
        couponDetailsActivity.back = null;
        couponDetailsActivity.title = null;
        couponDetailsActivity.underline = null;
        couponDetailsActivity.share = null;
        couponDetailsActivity.ivSetting = null;
        couponDetailsActivity.function = null;
        couponDetailsActivity.view = null;
        couponDetailsActivity.baseTitleOrangeTheme = null;
        couponDetailsActivity.tvUnit = null;
        couponDetailsActivity.total = null;
        couponDetailsActivity.conditional = null;
        couponDetailsActivity.timeout = null;
        couponDetailsActivity.llDaijinquan = null;
        couponDetailsActivity.tvAlre = null;
        couponDetailsActivity.ivIcon = null;
        couponDetailsActivity.llContent = null;
        couponDetailsActivity.itemVoucher = null;
        couponDetailsActivity.textView15 = null;
        couponDetailsActivity.condition2 = null;
        couponDetailsActivity.btnGotoUse = null;
        // Both listeners capture target, so clearing them removes the views' last reference back
        // to the activity.
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewBtnGotoUse.setOnClickListener(null);
        this.viewBtnGotoUse = null;
    }
}
