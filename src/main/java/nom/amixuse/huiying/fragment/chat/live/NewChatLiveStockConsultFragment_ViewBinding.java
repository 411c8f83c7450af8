/*
 * Fills the fragment's view fields from the inflated layout by id and routes clicks on the
 * consult, close and confirm views to onViewClicked. A lookup for a missing id or a view of the
 * wrong type throws at bind time, so layout and fields must stay in step. unbind reverses every
 * step so the views and the fragment stop referencing each other.
 */
package nom.amixuse.huiying.fragment.chat.live;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;

public class NewChatLiveStockConsultFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value marks the bindings as already cleared.
   */
  private NewChatLiveStockConsultFragment target;

  /**
   * The three clickable views are kept so unbind can detach their listeners after the fragment's
   * fields are gone.
   */
  private View tvConsultView;

  private View tvCloseBoldView;

  private View tvConfirmBoldView;

  @UiThread
  public NewChatLiveStockConsultFragment_ViewBinding(final NewChatLiveStockConsultFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable lookup because those views are needed both as a field and as a
    // listener owner.
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_consult, "field 'tvConsult' and method 'onViewClicked'");
    target.tvConsult = Utils.castView(view, R.id.tv_consult, "field 'tvConsult'", TextView.class);
    tvConsultView = view;
    // Debouncing listeners drop rapid repeat taps, so a double tap on confirm does not submit
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
    tvCloseBoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_bold, "field 'tvConfirmBold' and method 'onViewClicked'");
    target.tvConfirmBold = Utils.castView(view, R.id.tv_confirm_bold, "field 'tvConfirmBold'", TextView.class);
    tvConfirmBoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llConsult = Utils.findRequiredViewAsType(source, R.id.ll_consult, "field 'llConsult'", LinearLayout.class);
    target.tvBold5 = Utils.findRequiredViewAsType(source, R.id.tv_bold5, "field 'tvBold5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewChatLiveStockConsultFragment target = this.target;
    // Calling unbind a second time throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so any later call sees the cleared state.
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

    // Removing each listener breaks the view-to-fragment link held by the anonymous listener.
    tvConsultView.setOnClickListener(null);
    tvConsultView = null;
    tvCloseBoldView.setOnClickListener(null);
    tvCloseBoldView = null;
    tvConfirmBoldView.setOnClickListener(null);
    tvConfirmBoldView = null;
  }
}
