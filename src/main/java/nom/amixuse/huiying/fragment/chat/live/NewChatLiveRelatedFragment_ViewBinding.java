/*
 * Binds the fragment's fields to views found by id in the inflated layout and sends clicks on the
 * error view to onViewClicked; unbind reverses all of it. findRequiredViewAsType and castView look
 * up each id in source and check that the view has the expected type. The click listener is a
 * ButterKnife debouncing listener, so rapid repeated taps are filtered.
 */
package nom.amixuse.huiying.fragment.chat.live;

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

public class NewChatLiveRelatedFragment_ViewBinding implements Unbinder {
  private NewChatLiveRelatedFragment target;

  /**
   * Kept so that unbind can detach the click listener from the error view.
   */
  private View view7f0901d8;

  /**
   * Runs on the UI thread with the inflated layout as source. Every field is assigned before it
   * returns, so the fragment's views can be used as soon as binding finishes.
   */
  @UiThread
  public NewChatLiveRelatedFragment_ViewBinding(final NewChatLiveRelatedFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBold1 = Utils.findRequiredViewAsType(source, R.id.tv_bold1, "field 'tvBold1'", TextView.class);
    target.tvTeacherBold = Utils.findRequiredViewAsType(source, R.id.tv_teacher_bold, "field 'tvTeacherBold'", TextView.class);
    target.tvTimeBold = Utils.findRequiredViewAsType(source, R.id.tv_time_bold, "field 'tvTimeBold'", TextView.class);
    target.tvIntroductionSpanbold = Utils.findRequiredViewAsType(source, R.id.tv_introduction_spanbold, "field 'tvIntroductionSpanbold'", TextView.class);
    target.tvBold3 = Utils.findRequiredViewAsType(source, R.id.tv_bold3, "field 'tvBold3'", TextView.class);
    target.ivTeacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'ivTeacher'", ImageView.class);
    target.tvTeacher2Bold = Utils.findRequiredViewAsType(source, R.id.tv_teacher2_bold, "field 'tvTeacher2Bold'", TextView.class);
    target.tvTeacherIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_teacher_introduction, "field 'tvTeacherIntroduction'", TextView.class);
    target.tvBold4 = Utils.findRequiredViewAsType(source, R.id.tv_bold4, "field 'tvBold4'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    // The error view is looked up once and serves both as the field and as the click source.
    view = Utils.findRequiredView(source, R.id.error, "field 'error' and method 'onViewClicked'");
    target.error = Utils.castView(view, R.id.error, "field 'error'", LinearLayout.class);
    view7f0901d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  /**
   * Works only once: a second call throws because target is already cleared. It nulls every bound
   * field so the fragment holds no views, then removes the click listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewChatLiveRelatedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvBold1 = null;
    target.tvTeacherBold = null;
    target.tvTimeBold = null;
    target.tvIntroductionSpanbold = null;
    target.tvBold3 = null;
    target.ivTeacher = null;
    target.tvTeacher2Bold = null;
    target.tvTeacherIntroduction = null;
    target.tvBold4 = null;
    target.recyclerView = null;
    target.loading = null;
    target.error = null;
    target.refresh = null;

    view7f0901d8.setOnClickListener(null);
    view7f0901d8 = null;
  }
}
