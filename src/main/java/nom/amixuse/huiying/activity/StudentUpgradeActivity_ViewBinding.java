/*
 * Connects StudentUpgradeActivity to its layout by looking up 39 views by id and storing each on
 * the activity, cast to the type its field expects. Seven of them, namely back, llWechatPay,
 * llHuiyingPay, llBonus, tvOpen, tvTreaty2 and errorView, also get debouncing click listeners that
 * all call the activity's single onViewClicked with the tapped view. Handles to those seven are
 * kept in this class so unbind can remove their listeners after nulling every bound field. The
 * constructor must finish before the activity touches these fields, and unbind may run only once.
 */
package nom.amixuse.huiying.activity;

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

import com.lijiankun24.shadowlayout.ShadowLayout;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.view.MyGridView;
import nom.amixuse.huiying.view.MyScrollView;

/**
 * Holds the bound activity in target until unbind; a null target marks the bindings as cleared.
 */
public class StudentUpgradeActivity_ViewBinding implements Unbinder {
  public StudentUpgradeActivity target;

  /**
   * Handles exist only for the clickable views, so unbind can detach their listeners; views
   * without listeners need none.
   */
  public View viewBack;

  public View viewLlWechatPay;

  public View viewLlHuiyingPay;

  public View viewLlBonus;

  public View viewTvOpen;

  public View viewTvTreaty2;

  public View viewErrorView;

  /**
   * Every lookup is required: a missing id or a view of another type stops binding with an
   * exception naming the field.
   */
  public StudentUpgradeActivity_ViewBinding(final StudentUpgradeActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.textviewBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'textviewBack'", TextView.class);
    // Only the back container is clickable; ivBack and textviewBack are bound without listeners.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    viewBack = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one is handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // underline is bound as a plain View, so no cast is made.
    target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.function = Utils.findRequiredViewAsType(source, R.id.function, "field 'function'", FrameLayout.class);
    // The header container is cast to RelativeLayout, so the view with this id must be one.
    target.baseTitleOrangeTheme = Utils.findRequiredViewAsType(source, R.id.ll_base_title_orange_theme, "field 'baseTitleOrangeTheme'", RelativeLayout.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", LinearLayout.class);
    target.ivAdv = Utils.findRequiredViewAsType(source, R.id.iv_adv, "field 'ivAdv'", ImageView.class);
    // slBg is cast to the ShadowLayout type from the shadowlayout library; any other view type
    // under this id fails binding.
    target.slBg = Utils.findRequiredViewAsType(source, R.id.sl_bg, "field 'slBg'", ShadowLayout.class);
    target.tvMeal = Utils.findRequiredViewAsType(source, R.id.tv_meal, "field 'tvMeal'", TextView.class);
    target.rvBuyVip = Utils.findRequiredViewAsType(source, R.id.rv_buy_vip, "field 'rvBuyVip'", RecyclerView.class);
    target.tvWechatCheck = Utils.findRequiredViewAsType(source, R.id.tv_wechat_check, "field 'tvWechatCheck'", TextView.class);
    // llWechatPay and llHuiyingPay share onViewClicked with the other clickable views, so the
    // handler has to tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.ll_wechat_pay, "field 'llWechatPay' and method 'onViewClicked'");
    target.llWechatPay = Utils.castView(view, R.id.ll_wechat_pay, "field 'llWechatPay'", LinearLayout.class);
    viewLlWechatPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These price and balance texts are bound for display only and get no listeners.
    target.tvMoneyNumber = Utils.findRequiredViewAsType(source, R.id.tv_money_number, "field 'tvMoneyNumber'", TextView.class);
    target.tvHuiyingCheckbox = Utils.findRequiredViewAsType(source, R.id.tv_huiying_checkbox, "field 'tvHuiyingCheckbox'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.tvMoneyCount = Utils.findRequiredViewAsType(source, R.id.tv_money_count, "field 'tvMoneyCount'", TextView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    target.llHyb = Utils.findRequiredViewAsType(source, R.id.ll_hyb, "field 'llHyb'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_huiying_pay, "field 'llHuiyingPay' and method 'onViewClicked'");
    target.llHuiyingPay = Utils.castView(view, R.id.ll_huiying_pay, "field 'llHuiyingPay'", LinearLayout.class);
    viewLlHuiyingPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBonus = Utils.findRequiredViewAsType(source, R.id.iv_bonus, "field 'ivBonus'", ImageView.class);
    target.tvCountBonus = Utils.findRequiredViewAsType(source, R.id.tv_count_bonus, "field 'tvCountBonus'", TextView.class);
    // tvBonusCheck is cast to LinearLayout, so the view with id tv_bonus_check must be one.
    target.tvBonusCheck = Utils.findRequiredViewAsType(source, R.id.tv_bonus_check, "field 'tvBonusCheck'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_bonus, "field 'llBonus' and method 'onViewClicked'");
    target.llBonus = Utils.castView(view, R.id.ll_bonus, "field 'llBonus'", LinearLayout.class);
    viewLlBonus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvOpen goes through the same debounced handler as the pay and bonus rows.
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onViewClicked'");
    target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
    viewTvOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvTreaty gets no listener; only tvTreaty2 reacts to taps.
    target.tvTreaty = Utils.findRequiredViewAsType(source, R.id.tv_treaty, "field 'tvTreaty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_treaty2, "field 'tvTreaty2' and method 'onViewClicked'");
    target.tvTreaty2 = Utils.castView(view, R.id.tv_treaty2, "field 'tvTreaty2'", TextView.class);
    viewTvTreaty2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPrivilege = Utils.findRequiredViewAsType(source, R.id.tv_privilege, "field 'tvPrivilege'", TextView.class);
    // The id gv_pricilege is matched exactly as written, so renaming the resource without this
    // lookup breaks binding.
    target.gvPrivilege = Utils.findRequiredViewAsType(source, R.id.gv_pricilege, "field 'gvPrivilege'", MyGridView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    // loadingView is bound without a listener, unlike errorView below.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LinearLayout.class);
    // errorView is clickable too, routed to the same handler as the other six.
    view = Utils.findRequiredView(source, R.id.errorView, "field 'errorView' and method 'onViewClicked'");
    target.errorView = Utils.castView(view, R.id.errorView, "field 'errorView'", LinearLayout.class);
    viewErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    StudentUpgradeActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the 39 fields set in the constructor is nulled here, so the activity no longer holds
    // the views.
    target.ivBack = null;
    target.textviewBack = null;
    target.back = null;
    target.title = null;
    target.underline = null;
    target.share = null;
    target.ivSetting = null;
    target.function = null;
    target.baseTitleOrangeTheme = null;
    target.ivUserIcon = null;
    target.tvUsername = null;
    target.tvStatus = null;
    target.ivType = null;
    target.ivHead = null;
    target.ivAdv = null;
    target.slBg = null;
    target.tvMeal = null;
    target.rvBuyVip = null;
    target.tvWechatCheck = null;
    target.llWechatPay = null;
    target.tvMoneyNumber = null;
    target.tvHuiyingCheckbox = null;
    target.tvPayPrice = null;
    target.tvMoneyCount = null;
    target.tvRecharge = null;
    target.llHyb = null;
    target.llHuiyingPay = null;
    target.ivBonus = null;
    target.tvCountBonus = null;
    target.tvBonusCheck = null;
    target.llBonus = null;
    target.tvOpen = null;
    target.tvTreaty = null;
    target.tvTreaty2 = null;
    target.tvPrivilege = null;
    target.gvPrivilege = null;
    target.scrollView = null;
    target.loadingView = null;
    target.errorView = null;

    // Listeners come off the seven clickable views so they stop referencing the activity, then the
    // handles are dropped.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLlWechatPay.setOnClickListener(null);
    viewLlWechatPay = null;
    viewLlHuiyingPay.setOnClickListener(null);
    viewLlHuiyingPay = null;
    viewLlBonus.setOnClickListener(null);
    viewLlBonus = null;
    viewTvOpen.setOnClickListener(null);
    viewTvOpen = null;
    viewTvTreaty2.setOnClickListener(null);
    viewTvTreaty2 = null;
    viewErrorView.setOnClickListener(null);
    viewErrorView = null;
  }
}
