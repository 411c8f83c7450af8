/*
 * Binds the money screen's layout to a MoneyActivity: the constructor looks up each required view
 * under the given root and stores it in the activity's fields, and unbind() later clears them all
 * again. Eight of the views also get a click listener. Each of those listeners forwards to the
 * activity's single onViewClicked(View), so the activity tells the clicks apart by the view passed
 * in. The binding keeps its own reference to each clickable view so that unbind() can detach its
 * listener. The constructor must run once before any activity code reads these fields, and
 * unbind() may run only once afterwards.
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

public class MoneyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind(), which uses null
   * here to mean the bindings have already been cleared.
   */
  public MoneyActivity target;

  /**
   * These eight fields hold the raw clickable views. unbind() still needs them to remove listeners
   * after it has nulled the activity's own fields.
   */
  public View viewErrorView;

  public View viewBack;

  public View viewTvCheck;

  public View viewWeixinPay;

  public View viewHuiyingCheckbox;

  public View viewLlhuiyingPlay;

  public View viewBonusNum;

  public View viewBtnCommit;

  /**
   * The parameter is final because the anonymous listeners capture it. Each lookup throws if its
   * id is missing under source or has the wrong type, and the description string goes into that
   * error. Any fields assigned before a failing lookup stay set.
   */
  public MoneyActivity_ViewBinding(final MoneyActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast happen in one call because this view needs no listener. The required
    // LinearLayout type is checked when the lookup runs.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LinearLayout.class);
    // Clickable views are fetched untyped first. The same View object is then cast for the
    // activity field, kept in viewErrorView and given the listener.
    view = Utils.findRequiredView(source, R.id.errorView, "field 'errorView' and method 'onViewClicked'");
    target.errorView = Utils.castView(view, R.id.errorView, "field 'errorView'", LinearLayout.class);
    viewErrorView = view;
    // The debouncing listener passes a click through to doClick only when no click is still
    // awaiting the library's re-enable on the main thread. Rapid double taps are therefore dropped
    // rather than handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click handler in this binding calls the same method. For example, tapping the
        // commit button passes the Button whose id is R.id.btn_commit.
        target.onViewClicked(v);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.textviewBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'textviewBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The underline view is looked up without a type, so any View subclass in the layout is
    // accepted.
    target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.function = Utils.findRequiredViewAsType(source, R.id.function, "field 'function'", FrameLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.baseTitleOrangeTheme = Utils.findRequiredViewAsType(source, R.id.ll_base_title_orange_theme, "field 'baseTitleOrangeTheme'", RelativeLayout.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.tvGetMoney = Utils.findRequiredViewAsType(source, R.id.tv_get_money, "field 'tvGetMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wechat_check, "field 'tvCheck' and method 'onViewClicked'");
    target.tvCheck = Utils.castView(view, R.id.tv_wechat_check, "field 'tvCheck'", TextView.class);
    viewTvCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_pay, "field 'weixinPay' and method 'onViewClicked'");
    target.weixinPay = Utils.castView(view, R.id.ll_wechat_pay, "field 'weixinPay'", LinearLayout.class);
    viewWeixinPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.moneynumber = Utils.findRequiredViewAsType(source, R.id.tv_money_number, "field 'moneynumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_huiying_checkbox, "field 'huiyingCheckbox' and method 'onViewClicked'");
    target.huiyingCheckbox = Utils.castView(view, R.id.tv_huiying_checkbox, "field 'huiyingCheckbox'", TextView.class);
    viewHuiyingCheckbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.tvMoneyCount = Utils.findRequiredViewAsType(source, R.id.tv_money_count, "field 'tvMoneyCount'", TextView.class);
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_huiying_pay, "field 'llhuiyingPlay' and method 'onViewClicked'");
    target.llhuiyingPlay = Utils.castView(view, R.id.ll_huiying_pay, "field 'llhuiyingPlay'", LinearLayout.class);
    viewLlhuiyingPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBonus = Utils.findRequiredViewAsType(source, R.id.iv_bonus, "field 'ivBonus'", ImageView.class);
    target.tvCountBonus = Utils.findRequiredViewAsType(source, R.id.tv_count_bonus, "field 'tvCountBonus'", TextView.class);
    // This view is cast to LinearLayout, so the element with id tv_bonus_check must be a
    // LinearLayout or construction throws here.
    target.tvCheck2 = Utils.findRequiredViewAsType(source, R.id.tv_bonus_check, "field 'tvCheck2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_bonus, "field 'bonusNum' and method 'onViewClicked'");
    target.bonusNum = Utils.castView(view, R.id.ll_bonus, "field 'bonusNum'", LinearLayout.class);
    viewBonusNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The commit button follows the same pattern and is the last of the eight clickable views.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.hyb = Utils.findRequiredViewAsType(source, R.id.ll_hyb, "field 'hyb'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MoneyActivity target = this.target;
    // A second unbind() call fails here instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else so that any later call hits the check above. The
    // local copy keeps the activity reachable for the rest of this method.
    this.target = null;

    // Nulling the fields drops the activity's references to the views. Activity code that reads
    // them after this point gets null.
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
    target.ivVideo = null;
    target.tvVideoTitle = null;
    target.tvTeacher = null;
    target.tvGetMoney = null;
    target.tvCheck = null;
    target.weixinPay = null;
    target.moneynumber = null;
    target.huiyingCheckbox = null;
    target.tvPayPrice = null;
    target.tvMoneyCount = null;
    target.tvRecharge = null;
    target.llhuiyingPlay = null;
    target.ivBonus = null;
    target.tvCountBonus = null;
    target.tvCheck2 = null;
    target.bonusNum = null;
    target.btnCommit = null;
    target.hyb = null;

    // The listeners captured the constructor's target, not this.target, so clearing the field
    // alone would not stop clicks. Removing each listener is what cuts the views off from the
    // activity.
    viewErrorView.setOnClickListener(null);
    viewErrorView = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTvCheck.setOnClickListener(null);
    viewTvCheck = null;
    viewWeixinPay.setOnClickListener(null);
    viewWeixinPay = null;
    viewHuiyingCheckbox.setOnClickListener(null);
    viewHuiyingCheckbox = null;
    viewLlhuiyingPlay.setOnClickListener(null);
    viewLlhuiyingPlay = null;
    viewBonusNum.setOnClickListener(null);
    viewBonusNum = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
