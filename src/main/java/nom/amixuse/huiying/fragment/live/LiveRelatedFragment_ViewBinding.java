/*
 * Looks up each view of the related-live layout in the source view, stores it in a field of the
 * LiveRelatedFragment, and routes clicks on the error view to the fragment's onViewClicked. The
 * constructor binds everything, and unbind later reverses it by nulling the fragment's fields and
 * detaching the click listener. The target field doubles as the bound/unbound flag, so unbind
 * works once per constructor call.
 */
package nom.amixuse.huiying.fragment.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import nom.amixuse.huiying.R;

/**
 * LiveRelatedFragment 控件绑定。
 */
public class LiveRelatedFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind, and null afterwards; unbind relies on that
   * null to detect a second call.
   */
  public LiveRelatedFragment target;

  /**
   * Kept separately because unbind nulls target.error before it detaches the click listener from
   * this same view.
   */
  public View errorView;

  public LiveRelatedFragment_ViewBinding(final LiveRelatedFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception when the id is missing or the view has a different type,
    // and the quoted field name goes into that exception's message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBold1 = Utils.findRequiredViewAsType(source, R.id.tv_bold1, "field 'tvBold1'", TextView.class);
    target.tvTeacherBold = Utils.findRequiredViewAsType(source, R.id.tv_teacher_bold, "field 'tvTeacherBold'", TextView.class);
    target.tvTimeBold = Utils.findRequiredViewAsType(source, R.id.tv_time_bold, "field 'tvTimeBold'", TextView.class);
    target.tvIntroductionSpanbold = Utils.findRequiredViewAsType(source, R.id.tv_introduction_spanbold,
        "field 'tvIntroductionSpanbold'", TextView.class);
    target.tvBold3 = Utils.findRequiredViewAsType(source, R.id.tv_bold3, "field 'tvBold3'", TextView.class);
    target.ivTeacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'ivTeacher'", ImageView.class);
    target.tvTeacher2Bold = Utils.findRequiredViewAsType(source, R.id.tv_teacher2_bold, "field 'tvTeacher2Bold'", TextView.class);
    target.tvTeacherIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_teacher_introduction,
        "field 'tvTeacherIntroduction'", TextView.class);
    target.tvBold4 = Utils.findRequiredViewAsType(source, R.id.tv_bold4, "field 'tvBold4'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    // The error view is fetched once as a plain View so the same reference serves the field, the
    // listener and errorView.
    view = Utils.findRequiredView(source, R.id.error, "field 'error' and method 'onViewClicked'");
    target.error = Utils.castView(view, R.id.error, "field 'error'", LinearLayout.class);
    errorView = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LiveRelatedFragment target = this.target;
    if (target == null) {
      // A second unbind fails loudly instead of nulling fields that another binding may now own.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that any later call hits the guard above.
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

    // Detaching the listener drops the anonymous listener's hold on the fragment.
    errorView.setOnClickListener(null);
    errorView = null;
  }
}
