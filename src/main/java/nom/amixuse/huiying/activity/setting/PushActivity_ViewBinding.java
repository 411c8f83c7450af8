/*
 * Connects PushActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view by id, casts it to the field's type, and routes clicks
 * on the back and go-to-setting views to onViewClicked. Those two views are kept so that unbind
 * can remove their listeners; unbind nulls every field and listener and throws if called a second
 * time.
 */
package nom.amixuse.huiying.activity.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;

public class PushActivity_ViewBinding implements Unbinder {
  public PushActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back view.
   */
  public View backView;

  public View rlGoToSettingView;

  public PushActivity_ViewBinding(final PushActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.textviewBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'textviewBack'", TextView.class);
    // findRequiredView throws with a message naming the field and method if the id is missing from
    // the layout; castView throws the same way if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    backView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a rapid double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // underline and view are bound as plain View, so no cast check applies to them.
    target.underline = Utils.findRequiredView(source, R.id.underline, "field 'underline'");
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.function = Utils.findRequiredViewAsType(source, R.id.function, "field 'function'", FrameLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.baseTitleOrangeTheme = Utils.findRequiredViewAsType(source, R.id.ll_base_title_orange_theme, "field 'baseTitleOrangeTheme'", RelativeLayout.class);
    target.sbMessagePush = Utils.findRequiredViewAsType(source, R.id.sb_message_push, "field 'sbMessagePush'", Switch.class);
    target.tvChoiceness = Utils.findRequiredViewAsType(source, R.id.tv_choiceness, "field 'tvChoiceness'", TextView.class);
    target.sbChoicenessPush = Utils.findRequiredViewAsType(source, R.id.sb_choiceness_push, "field 'sbChoicenessPush'", Switch.class);
    target.tvLecturer = Utils.findRequiredViewAsType(source, R.id.tv_lecturer, "field 'tvLecturer'", TextView.class);
    target.sbLecturerPush = Utils.findRequiredViewAsType(source, R.id.sb_lecturer_push, "field 'sbLecturerPush'", Switch.class);
    target.tvAnnouncement = Utils.findRequiredViewAsType(source, R.id.tv_announcement, "field 'tvAnnouncement'", TextView.class);
    target.sbAnnouncementPush = Utils.findRequiredViewAsType(source, R.id.sb_announcement_push, "field 'sbAnnouncementPush'", Switch.class);
    target.llSwitchButton = Utils.findRequiredViewAsType(source, R.id.ll_switch_button, "field 'llSwitchButton'", LinearLayout.class);
    // The go-to-setting view gets the same lookup, cast and debounced routing as the back view,
    // and both clicks reach the same onViewClicked, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.rl_go_to_setting, "field 'rlGoToSetting' and method 'onViewClicked'");
    target.rlGoToSetting = Utils.castView(view, R.id.rl_go_to_setting, "field 'rlGoToSetting'", RelativeLayout.class);
    rlGoToSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PushActivity target = this.target;
    // target is cleared before the fields are, so a repeated unbind throws instead of clearing
    // them a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.sbMessagePush = null;
    target.tvChoiceness = null;
    target.sbChoicenessPush = null;
    target.tvLecturer = null;
    target.sbLecturerPush = null;
    target.tvAnnouncement = null;
    target.sbAnnouncementPush = null;
    target.llSwitchButton = null;
    target.rlGoToSetting = null;

    // Removing these listeners lets go of the anonymous classes that reference the activity.
    backView.setOnClickListener(null);
    backView = null;
    rlGoToSettingView.setOnClickListener(null);
    rlGoToSettingView = null;
  }
}
