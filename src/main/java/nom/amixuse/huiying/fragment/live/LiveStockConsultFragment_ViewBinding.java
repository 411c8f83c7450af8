/*
 * Binds the views of the stock-consult layout into a LiveStockConsultFragment's fields and routes
 * clicks on the consult, close and confirm views to its onViewClicked. Each clickable view is also
 * stored in a field here, so unbind can still detach its listener after it has nulled the
 * fragment's fields. unbind may run once per construction and throws on a second call.
 */
package nom.amixuse.huiying.fragment.live;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;

/**
 * 正在直播的聊天页面-个股咨询 Fragment 控件绑定。
 *
 */
public class LiveStockConsultFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  public LiveStockConsultFragment target;

  /**
   * This field and the next two keep the clickable views because their fragment fields are nulled
   * before the listeners are removed.
   */
  public View consultView;

  public View closeBoldView;

  public View confirmBoldView;

  public LiveStockConsultFragment_ViewBinding(final LiveStockConsultFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Fetched as a plain View so that a single reference is cast into the field, stored and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_consult, "field 'tvConsult' and method 'onViewClicked'");
    target.tvConsult = Utils.castView(view, R.id.tv_consult, "field 'tvConsult'", TextView.class);
    consultView = view;
    // A debounced click ignores repeats that arrive before the first is handled, which keeps a
    // double tap from toggling twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBold1 = Utils.findRequiredViewAsType(source, R.id.tv_bold1, "field 'tvBold1'", TextView.class);
    target.etCodeBold = Utils.findRequiredViewAsType(source, R.id.et_code_bold, "field 'etCodeBold'", EditText.class);
    target.tvBold3 = Utils.findRequiredViewAsType(source, R.id.tv_bold3, "field 'tvBold3'", TextView.class);
    target.etNameBold = Utils.findRequiredViewAsType(source, R.id.et_name_bold, "field 'etNameBold'", EditText.class);
    target.tvBold2 = Utils.findRequiredViewAsType(source, R.id.tv_bold2, "field 'tvBold2'", TextView.class);
    target.etBuyBold = Utils.findRequiredViewAsType(source, R.id.et_buy_bold, "field 'etBuyBold'", EditText.class);
    target.tvBold4 = Utils.findRequiredViewAsType(source, R.id.tv_bold4, "field 'tvBold4'", TextView.class);
    target.etCostBold = Utils.findRequiredViewAsType(source, R.id.et_cost_bold, "field 'etCostBold'", EditText.class);
    target.etQuestionBold = Utils.findRequiredViewAsType(source, R.id.et_question_bold, "field 'etQuestionBold'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_close_bold, "field 'tvCloseBold' and method 'onViewClicked'");
    target.tvCloseBold = Utils.castView(view, R.id.tv_close_bold, "field 'tvCloseBold'", TextView.class);
    closeBoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A double tap on confirm reaches onViewClicked once, so commit does not send the same form
    // twice.
    view = Utils.findRequiredView(source, R.id.tv_confirm_bold, "field 'tvConfirmBold' and method 'onViewClicked'");
    target.tvConfirmBold = Utils.castView(view, R.id.tv_confirm_bold, "field 'tvConfirmBold'", TextView.class);
    confirmBoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llConsult = Utils.findRequiredViewAsType(source, R.id.ll_consult, "field 'llConsult'", LinearLayout.class);
    target.tvBold5 = Utils.findRequiredViewAsType(source, R.id.tv_bold5, "field 'tvBold5'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveStockConsultFragment target = this.target;
    if (target == null) {
      // Fails on a second call instead of silently repeating the cleanup.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so any later unbind hits the guard.
    this.target = null;

    target.recyclerView = null;
    target.tvConsult = null;
    target.tvBold1 = null;
    target.etCodeBold = null;
    target.tvBold3 = null;
    target.etNameBold = null;
    target.tvBold2 = null;
    target.etBuyBold = null;
    target.tvBold4 = null;
    target.etCostBold = null;
    target.etQuestionBold = null;
    target.tvCloseBold = null;
    target.tvConfirmBold = null;
    target.llConsult = null;
    target.tvBold5 = null;

    // Removing each listener drops its anonymous class's hold on the fragment.
    consultView.setOnClickListener(null);
    consultView = null;
    closeBoldView.setOnClickListener(null);
    closeBoldView = null;
    confirmBoldView.setOnClickListener(null);
    confirmBoldView = null;
  }
}
