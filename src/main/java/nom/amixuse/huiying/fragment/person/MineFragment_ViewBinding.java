/*
 * Connects MineFragment to the views of its inflated layout. The constructor looks up each view
 * the fragment needs by id, checks its type and stores it in the matching fragment field. For
 * clickable views it also attaches a listener that calls onViewClicked, and it keeps each of those
 * views in its own field so that unbind can remove the listener later. unbind clears the
 * fragment's fields and the listeners and can run only once, after which the binding holds no
 * views and no fragment.
 */
package nom.amixuse.huiying.fragment.person;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null in unbind, and that null is what marks the binding
   * as cleared.
   */
  public MineFragment target;

  /**
   * Each ...ClickView field holds a view that got a click listener, so unbind can detach it
   * without a second lookup by id.
   */
  public View ivUserIconClickView;

  public View tvUserNameClickView;

  public View tvUserContentClickView;

  public View btnReNewClickView;

  public View llNewUserGiftClickView;

  public View llInviteUserClickView;

  public View llUserCollectionClickView;

  public View llPlayRecordClickView;

  public View llUserOrderClickView;

  public View llUserPermissionClickView;

  public View llOnlineServiceClickView;

  public View llOnlinePhoneClickView;

  public View llChangePwdClickView;

  public View llBindAccountClickView;

  public View llHelpFeedBackClickView;

  public View btnLoginOutClickView;

  public View ivSettingClickView;

  /**
   * Must run on the main thread because it touches views; source is the root that MineFragment
   * inflated from fragment_mine.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each lookup; only the typed result goes into the fragment field.
    View view;
    // findRequiredView throws if the id is missing from source. The text names the field and the
    // method, so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onViewClicked'");
    // castView checks the type and throws if the view is not an ImageView, so a change to this
    // widget's class in the layout fails here rather than later.
    target.ivUserIcon = Utils.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    ivUserIconClickView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, then passes the clicked view on. For this id, onViewClicked opens the user data
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The name text opens the same user data screen as the avatar.
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    tvUserNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Like the name, the content text leads to the user data screen.
    view = Utils.findRequiredView(source, R.id.tv_user_content, "field 'tvUserContent' and method 'onViewClicked'");
    target.tvUserContent = Utils.castView(view, R.id.tv_user_content, "field 'tvUserContent'", TextView.class);
    tvUserContentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Display-only view: findRequiredViewAsType does the lookup and the type check in one step,
    // and the view gets no listener.
    target.ivUserPermission = Utils.findRequiredViewAsType(source, R.id.iv_user_permission, "field 'ivUserPermission'", ImageView.class);
    // The renew button is wired, but onViewClicked has no case for its id, so a click takes no
    // action.
    view = Utils.findRequiredView(source, R.id.btn_renew, "field 'btnReNew' and method 'onViewClicked'");
    target.btnReNew = Utils.castView(view, R.id.btn_renew, "field 'btnReNew'", Button.class);
    btnReNewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These six text views only show data. They get no click view field, and unbind only nulls
    // their fragment fields.
    target.tvHuiYingBi = Utils.findRequiredViewAsType(source, R.id.tv_user_huiyingbi, "field 'tvHuiYingBi'", TextView.class);
    target.tvUserCoupon = Utils.findRequiredViewAsType(source, R.id.tv_user_coupon, "field 'tvUserCoupon'", TextView.class);
    target.tvClassCoupon = Utils.findRequiredViewAsType(source, R.id.tv_user_class_coupon, "field 'tvClassCoupon'", TextView.class);
    target.tvBoughtClass = Utils.findRequiredViewAsType(source, R.id.tv__bought_class, "field 'tvBoughtClass'", TextView.class);
    target.tvWeekStudyTime = Utils.findRequiredViewAsType(source, R.id.tv_week_study_time, "field 'tvWeekStudyTime'", TextView.class);
    target.tvPlanTime = Utils.findRequiredViewAsType(source, R.id.tv_plan_time, "field 'tvPlanTime'", TextView.class);
    // The gift row reaches onViewClicked but matches no case there.
    view = Utils.findRequiredView(source, R.id.ll_newuser_gift, "field 'llNewUserGift' and method 'onViewClicked'");
    target.llNewUserGift = Utils.castView(view, R.id.ll_newuser_gift, "field 'llNewUserGift'", LinearLayout.class);
    llNewUserGiftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite_user, "field 'llInviteUser' and method 'onViewClicked'");
    target.llInviteUser = Utils.castView(view, R.id.ll_invite_user, "field 'llInviteUser'", LinearLayout.class);
    llInviteUserClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // A click on the collection row starts MyCollectionsActivity.
    view = Utils.findRequiredView(source, R.id.ll_user_collection, "field 'llUserCollection' and method 'onViewClicked'");
    target.llUserCollection = Utils.castView(view, R.id.ll_user_collection, "field 'llUserCollection'", LinearLayout.class);
    llUserCollectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // A click on the play record row starts PlayRecordsActivity.
    view = Utils.findRequiredView(source, R.id.ll_play_record, "field 'llPlayRecord' and method 'onViewClicked'");
    target.llPlayRecord = Utils.castView(view, R.id.ll_play_record, "field 'llPlayRecord'", LinearLayout.class);
    llPlayRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here on, the order, permission, service, phone, password, account, help and logout
    // views are wired the same way. None of them has a case in onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_user_order, "field 'llUserOrder' and method 'onViewClicked'");
    target.llUserOrder = Utils.castView(view, R.id.ll_user_order, "field 'llUserOrder'", LinearLayout.class);
    llUserOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_permission, "field 'llUserPermission' and method 'onViewClicked'");
    target.llUserPermission = Utils.castView(view, R.id.ll_user_permission, "field 'llUserPermission'", LinearLayout.class);
    llUserPermissionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_online_service, "field 'llOnlineService' and method 'onViewClicked'");
    target.llOnlineService = Utils.castView(view, R.id.ll_online_service, "field 'llOnlineService'", LinearLayout.class);
    llOnlineServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_online_phonecall, "field 'llOnlinePhone' and method 'onViewClicked'");
    target.llOnlinePhone = Utils.castView(view, R.id.ll_online_phonecall, "field 'llOnlinePhone'", LinearLayout.class);
    llOnlinePhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_pwd, "field 'llChangePwd' and method 'onViewClicked'");
    target.llChangePwd = Utils.castView(view, R.id.ll_change_pwd, "field 'llChangePwd'", LinearLayout.class);
    llChangePwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bind_account, "field 'llBindAccount' and method 'onViewClicked'");
    target.llBindAccount = Utils.castView(view, R.id.ll_bind_account, "field 'llBindAccount'", LinearLayout.class);
    llBindAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_feedback, "field 'llHelpFeedBack' and method 'onViewClicked'");
    target.llHelpFeedBack = Utils.castView(view, R.id.ll_help_feedback, "field 'llHelpFeedBack'", LinearLayout.class);
    llHelpFeedBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'btnLoginOut' and method 'onViewClicked'");
    target.btnLoginOut = Utils.castView(view, R.id.btn_login_out, "field 'btnLoginOut'", Button.class);
    btnLoginOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The settings icon has its own case in onViewClicked, but that case only breaks.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local before the field is cleared, so a second call sees null and
    // throws instead of nulling the views twice.
    MineFragment target = this.target;
    // An IllegalStateException here means unbind ran twice. MineFragment avoids that by nulling
    // its Unbinder after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from holding the destroyed view tree after
    // onDestroyView.
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvUserContent = null;
    target.ivUserPermission = null;
    target.btnReNew = null;
    target.tvHuiYingBi = null;
    target.tvUserCoupon = null;
    target.tvClassCoupon = null;
    target.tvBoughtClass = null;
    target.tvWeekStudyTime = null;
    target.tvPlanTime = null;
    target.llNewUserGift = null;
    target.llInviteUser = null;
    target.llUserCollection = null;
    target.llPlayRecord = null;
    target.llUserOrder = null;
    target.llUserPermission = null;
    target.llOnlineService = null;
    target.llOnlinePhone = null;
    target.llChangePwd = null;
    target.llBindAccount = null;
    target.llHelpFeedBack = null;
    target.btnLoginOut = null;
    target.ivSetting = null;

    // Removing each listener drops the anonymous listener's reference to target, and then the
    // stored view is released as well.
    ivUserIconClickView.setOnClickListener(null);
    ivUserIconClickView = null;
    tvUserNameClickView.setOnClickListener(null);
    tvUserNameClickView = null;
    tvUserContentClickView.setOnClickListener(null);
    tvUserContentClickView = null;
    btnReNewClickView.setOnClickListener(null);
    btnReNewClickView = null;
    llNewUserGiftClickView.setOnClickListener(null);
    llNewUserGiftClickView = null;
    llInviteUserClickView.setOnClickListener(null);
    llInviteUserClickView = null;
    llUserCollectionClickView.setOnClickListener(null);
    llUserCollectionClickView = null;
    llPlayRecordClickView.setOnClickListener(null);
    llPlayRecordClickView = null;
    llUserOrderClickView.setOnClickListener(null);
    llUserOrderClickView = null;
    llUserPermissionClickView.setOnClickListener(null);
    llUserPermissionClickView = null;
    llOnlineServiceClickView.setOnClickListener(null);
    llOnlineServiceClickView = null;
    llOnlinePhoneClickView.setOnClickListener(null);
    llOnlinePhoneClickView = null;
    llChangePwdClickView.setOnClickListener(null);
    llChangePwdClickView = null;
    llBindAccountClickView.setOnClickListener(null);
    llBindAccountClickView = null;
    llHelpFeedBackClickView.setOnClickListener(null);
    llHelpFeedBackClickView = null;
    btnLoginOutClickView.setOnClickListener(null);
    btnLoginOutClickView = null;
    ivSettingClickView.setOnClickListener(null);
    ivSettingClickView = null;
  }
}
