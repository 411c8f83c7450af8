/*
 * Connects a ClubChatFragment to the views under a given root view. The constructor looks up
 * twelve required views by id, casts each one to its expected type and stores it in the fragment's
 * fields. It also attaches debounced click listeners to three of those views, and each listener
 * forwards the clicked view to the fragment's onViewClicked. unbind undoes all of this once: it
 * clears the fragment's fields, detaches the three listeners and drops the views it held; a second
 * call throws.
 */
package nom.amixuse.huiying.fragment.app50;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import nom.amixuse.huiying.R;

public class ClubChatFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, which is how a repeated unbind is detected.
   */
  public ClubChatFragment target;

  /**
   * This view and the two below are kept so unbind can still reach them to detach their click
   * listeners after the fragment's own fields have been nulled.
   */
  public View viewLlMask;

  public View viewLlScrollToBottom;

  public View viewTvSend;

  public ClubChatFragment_ViewBinding(final ClubChatFragment target, View source) {
    this.target = target;

    View view;
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.ivEmotion = Utils.findRequiredViewAsType(source, R.id.iv_emotion, "field 'ivEmotion'", ImageView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    // The description names both the field and the click method, so the exception raised for a
    // missing or wrongly typed view says which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    viewTvSend = view;
    // A debouncing listener collapses rapid repeated taps, so a burst of taps reaches
    // onViewClicked once rather than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_mask, "field 'llMask' and method 'onViewClicked'");
    target.llMask = Utils.castView(view, R.id.ll_mask, "field 'llMask'", LinearLayout.class);
    viewLlMask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.flEmotion = Utils.findRequiredViewAsType(source, R.id.fl_emotion, "field 'flEmotion'", FrameLayout.class);
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_scroll_to_bottom, "field 'llScrollToBottom' and method 'onViewClicked'");
    target.llScrollToBottom = Utils.castView(view, R.id.ll_scroll_to_bottom, "field 'llScrollToBottom'", LinearLayout.class);
    viewLlScrollToBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
  }

  @Override
  public void unbind() {
    ClubChatFragment target = this.target;
    // Guards against a double unbind: the first call nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so even a partly completed unbind counts as done.
    this.target = null;

    target.rvChat = null;
    target.refresh = null;
    target.ivAdd = null;
    target.ivEmotion = null;
    target.etMessage = null;
    target.tvSend = null;
    target.llEdit = null;
    target.llMask = null;
    target.flEmotion = null;
    target.llMessage = null;
    target.llScrollToBottom = null;
    target.footer = null;

    // The listeners are removed through the held views because target.tvSend and the other fields
    // were already nulled above.
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewLlMask.setOnClickListener(null);
    viewLlMask = null;
    viewLlScrollToBottom.setOnClickListener(null);
    viewLlScrollToBottom = null;
  }
}
