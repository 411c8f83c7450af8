/*
 * Wires the live-video screen's layout into a NewLiveVideoActivity and later tears that wiring
 * down again. The constructor looks up each view by resource id under the given root, stores it on
 * the activity, and routes every clickable control to the activity's single onViewClicked handler.
 * unbind reverses this by clearing the activity's view fields and detaching the listeners.
 * Construction must happen after the layout is in place, and unbind may run only once per binding.
 */
package nom.amixuse.huiying.activity.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.tencent.rtmp.ui.TXCloudVideoView;

import nom.amixuse.huiying.R;

/**
 * Implements ButterKnife's Unbinder, so whoever creates the binding keeps it and calls unbind when
 * the views should be released.
 */
public class NewLiveVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here is how a second unbind is detected.
   */
  public NewLiveVideoActivity target;

  /**
   * This and the thirteen fields below keep the fourteen clickable views so unbind can remove
   * their listeners after the activity's own fields have been nulled.
   */
  public View maskLoginView;

  public View maskTip3LoginView;

  public View maskOpenVipView;

  public View maskOpenPlusView;

  public View maskUseTicketView;

  public View maskBuyView;

  public View bottomTipActionView;

  public View backView;

  public View lockView;

  public View playerStateView;

  public View screenModeView;

  public View errorView;

  public View wifiPlayView;

  public View maskAppointmentView;

  /**
   * source must already contain every id looked up here. A missing view, or one of the wrong
   * class, makes the ButterKnife lookup throw IllegalStateException, so the binding fails at
   * construction instead of later with a null field.
   */
  public NewLiveVideoActivity_ViewBinding(NewLiveVideoActivity target, View source) {
    this.target = target;

    // The quoted description is used only in the exception message when the lookup fails.
    target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
    target.txPlayer = Utils.findRequiredViewAsType(source, R.id.tx_player, "field 'txPlayer'", TXCloudVideoView.class);
    target.tvMaskTip1 = Utils.findRequiredViewAsType(source, R.id.tv_mask_tip1, "field 'tvMaskTip1'", TextView.class);
    target.tvMaskTip2 = Utils.findRequiredViewAsType(source, R.id.tv_mask_tip2, "field 'tvMaskTip2'", TextView.class);
    // Reused for each clickable view: it is looked up untyped first, so the same reference can be
    // cast for the activity field, stored for unbind and given a listener.
    View view;
    // This description names both the field and the handler method, because a failed lookup leaves
    // both unbound.
    view = Utils.findRequiredView(source, R.id.tv_mask_login, "field 'tvMaskLogin' and method 'onViewClicked'");
    target.tvMaskLogin = Utils.castView(view, R.id.tv_mask_login, "field 'tvMaskLogin'", TextView.class);
    // Keeping the untyped reference here lets unbind still reach the view after target.tvMaskLogin
    // has been set to null.
    maskLoginView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still pending in the same main-loop pass, so a quick double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls this one method with the clicked view, so the activity has to tell
        // the controls apart by that view, for example by its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mask_tip3_login, "field 'llMaskTip3Login' and method 'onViewClicked'");
    target.llMaskTip3Login = Utils.castView(view, R.id.ll_mask_tip3_login, "field 'llMaskTip3Login'", LinearLayout.class);
    maskTip3LoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mask_open_vip, "field 'tvMaskOpenVip' and method 'onViewClicked'");
    target.tvMaskOpenVip = Utils.castView(view, R.id.tv_mask_open_vip, "field 'tvMaskOpenVip'", TextView.class);
    maskOpenVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mask_open_plus, "field 'tvMaskOpenPlus' and method 'onViewClicked'");
    target.tvMaskOpenPlus = Utils.castView(view, R.id.tv_mask_open_plus, "field 'tvMaskOpenPlus'", TextView.class);
    maskOpenPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mask_use_ticket, "field 'tvMaskUseTicket' and method 'onViewClicked'");
    target.tvMaskUseTicket = Utils.castView(view, R.id.tv_mask_use_ticket, "field 'tvMaskUseTicket'", TextView.class);
    maskUseTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mask_buy, "field 'tvMaskBuy' and method 'onViewClicked'");
    target.tvMaskBuy = Utils.castView(view, R.id.tv_mask_buy, "field 'tvMaskBuy'", TextView.class);
    maskBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlMask and the plain tip text views receive no listener, so clicks on them never reach
    // onViewClicked.
    target.rlMask = Utils.findRequiredViewAsType(source, R.id.rl_mask, "field 'rlMask'", RelativeLayout.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'tvBottomTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_tip_action, "field 'tvBottomTipAction' and method 'onViewClicked'");
    target.tvBottomTipAction = Utils.castView(view, R.id.tv_bottom_tip_action, "field 'tvBottomTipAction'", TextView.class);
    bottomTipActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottomTips = Utils.findRequiredViewAsType(source, R.id.ll_bottom_tips, "field 'llBottomTips'", LinearLayout.class);
    // The field named progressBar is bound as a RelativeLayout, so a layout that uses a
    // ProgressBar under this id fails the type check here.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RelativeLayout.class);
    target.rlVideoParent = Utils.findRequiredViewAsType(source, R.id.rl_video_parent, "field 'rlVideoParent'", RelativeLayout.class);
    // tab and vp are only bound here. Linking the tab layout to the pager is left to the activity.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAudienceNum = Utils.findRequiredViewAsType(source, R.id.tv_audience_num, "field 'tvAudienceNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_lock, "field 'ivLock' and method 'onViewClicked'");
    target.ivLock = Utils.castView(view, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    lockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_player_state, "field 'ivPlayerState' and method 'onViewClicked'");
    target.ivPlayerState = Utils.castView(view, R.id.iv_player_state, "field 'ivPlayerState'", ImageView.class);
    playerStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_screen_mode, "field 'ivScreenMode' and method 'onViewClicked'");
    target.ivScreenMode = Utils.castView(view, R.id.iv_screen_mode, "field 'ivScreenMode'", ImageView.class);
    screenModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlControl = Utils.findRequiredViewAsType(source, R.id.rl_control, "field 'rlControl'", RelativeLayout.class);
    // The whole error container, not a single button, gets the listener, so a tap anywhere inside
    // it reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onViewClicked'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    errorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wifi_play, "field 'tvWifiPlay' and method 'onViewClicked'");
    target.tvWifiPlay = Utils.castView(view, R.id.tv_wifi_play, "field 'tvWifiPlay'", TextView.class);
    wifiPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llWifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'llWifi'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlBottomControl = Utils.findRequiredViewAsType(source, R.id.rl_bottom_control, "field 'rlBottomControl'", RelativeLayout.class);
    // Bound last among the clickable views. unbind clears it last as well.
    view = Utils.findRequiredView(source, R.id.tv_mask_appointment, "field 'tvMaskAppointment' and method 'onViewClicked'");
    target.tvMaskAppointment = Utils.castView(view, R.id.tv_mask_appointment, "field 'tvMaskAppointment'", TextView.class);
    maskAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Must stay in step with unbind: every field assigned in the constructor is nulled there too.
    target.tvLookTime = Utils.findRequiredViewAsType(source, R.id.tv_look_time, "field 'tvLookTime'", TextView.class);
  }

  /**
   * Must be called at most once. Afterwards the activity's bound fields are null, and any code
   * that still reads them gets null rather than a view.
   */
  @Override
  public void unbind() {
    NewLiveVideoActivity target = this.target;
    // A second call finds this.target already null and fails loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work below, so if anything after this throws, a retry still reports
    // that the bindings are already cleared.
    this.target = null;

    // Dropping these references stops the activity from holding on to the view tree after unbind.
    target.vTop = null;
    target.txPlayer = null;
    target.tvMaskTip1 = null;
    target.tvMaskTip2 = null;
    target.tvMaskLogin = null;
    target.llMaskTip3Login = null;
    target.tvMaskOpenVip = null;
    target.tvMaskOpenPlus = null;
    target.tvMaskUseTicket = null;
    target.tvMaskBuy = null;
    target.rlMask = null;
    target.tvBottomTip = null;
    target.tvBottomTipAction = null;
    target.llBottomTips = null;
    target.progressBar = null;
    target.rlVideoParent = null;
    target.tab = null;
    target.vp = null;
    target.llRootView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvAudienceNum = null;
    target.ivLock = null;
    target.ivPlayerState = null;
    target.ivScreenMode = null;
    target.rlControl = null;
    target.llError = null;
    target.tvWifiPlay = null;
    target.llWifi = null;
    target.rlTitle = null;
    target.rlBottomControl = null;
    target.tvMaskAppointment = null;
    target.tvLookTime = null;

    // Each listener captured the constructor's target parameter, not this.target. Clearing
    // this.target therefore does not stop clicks from reaching the activity; removing the listener
    // does, and it also breaks the link from the view back to the activity.
    maskLoginView.setOnClickListener(null);
    maskLoginView = null;
    maskTip3LoginView.setOnClickListener(null);
    maskTip3LoginView = null;
    maskOpenVipView.setOnClickListener(null);
    maskOpenVipView = null;
    maskOpenPlusView.setOnClickListener(null);
    maskOpenPlusView = null;
    maskUseTicketView.setOnClickListener(null);
    maskUseTicketView = null;
    maskBuyView.setOnClickListener(null);
    maskBuyView = null;
    bottomTipActionView.setOnClickListener(null);
    bottomTipActionView = null;
    backView.setOnClickListener(null);
    backView = null;
    lockView.setOnClickListener(null);
    lockView = null;
    playerStateView.setOnClickListener(null);
    playerStateView = null;
    screenModeView.setOnClickListener(null);
    screenModeView = null;
    errorView.setOnClickListener(null);
    errorView = null;
    wifiPlayView.setOnClickListener(null);
    wifiPlayView = null;
    maskAppointmentView.setOnClickListener(null);
    maskAppointmentView = null;
  }
}
