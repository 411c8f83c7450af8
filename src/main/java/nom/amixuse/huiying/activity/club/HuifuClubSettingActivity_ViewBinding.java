/*
 * Looks up HuifuClubSettingActivity's views by id inside source and assigns them to the activity's
 * fields. Butter Knife throws IllegalStateException at bind time if an id is missing or its view
 * has the wrong type. Four views get click listeners, and each is also kept in a *View field of
 * this class so unbind can detach its listener after the activity fields are nulled. A second
 * unbind call throws.
 */
package nom.amixuse.huiying.activity.club;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;

/**
 * Binds HuifuClubSettingActivity's views and routes its clicks to onViewClicked; unbind reverses it.
 */
public class HuifuClubSettingActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is the guard against a second unbind.
   */
  public HuifuClubSettingActivity target;

  public View backView;

  /**
   * Named after the layout id rather than the activity field rlPushSetting. Like the other *View
   * fields, it exists only for unbind.
   */
  public View rl_push_settingView;

  public View rl_announcementView;

  public View rl_homeworkView;

  /**
   * A lookup that fails partway through throws from here, and any fields assigned before it remain
   * set on the activity.
   */
  public HuifuClubSettingActivity_ViewBinding(final HuifuClubSettingActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.textviewBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'textviewBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // Each listened view gets its own DebouncingOnClickListener, but all of them forward the
    // clicked View to the same onViewClicked. Debouncing still applies across them, because Butter
    // Knife keeps the enabled flag static.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // underline and view are bound as plain View, with no type check.
    target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.function = Utils.findRequiredViewAsType(source, R.id.function, "field 'function'", FrameLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.baseTitleOrangeTheme = Utils.findRequiredViewAsType(source, R.id.ll_base_title_orange_theme, "field 'baseTitleOrangeTheme'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_push_setting, "field 'rlPushSetting' and method 'onViewClicked'");
    target.rlPushSetting = Utils.castView(view, R.id.rl_push_setting, "field 'rlPushSetting'", RelativeLayout.class);
    rl_push_settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_announcement, "field 'rlAnnouncement' and method 'onViewClicked'");
    target.rlAnnouncement = Utils.castView(view, R.id.rl_announcement, "field 'rlAnnouncement'", RelativeLayout.class);
    rl_announcementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAnnouncement = Utils.findRequiredViewAsType(source, R.id.tv_announcement, "field 'tvAnnouncement'", TextView.class);
    // tvAnnouncement and ivView are bound without listeners.
    target.ivView = Utils.findRequiredViewAsType(source, R.id.iv_view, "field 'ivView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_homework, "field 'rlHomework' and method 'onViewClicked'");
    target.rlHomework = Utils.castView(view, R.id.rl_homework, "field 'rlHomework'", RelativeLayout.class);
    rl_homeworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HuifuClubSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call fails the check above.
    this.target = null;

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
    target.rlPushSetting = null;
    target.rlAnnouncement = null;
    target.tvAnnouncement = null;
    target.ivView = null;
    target.rlHomework = null;

    // Listeners are removed through the stored views, because the activity fields were just
    // nulled. Each listener captures target, so removing it drops the view's reference back to the
    // activity.
    backView.setOnClickListener(null);
    backView = null;

    rl_push_settingView.setOnClickListener(null);
    rl_push_settingView = null;

    rl_announcementView.setOnClickListener(null);
    rl_announcementView = null;

    rl_homeworkView.setOnClickListener(null);
    rl_homeworkView = null;
  }
}
