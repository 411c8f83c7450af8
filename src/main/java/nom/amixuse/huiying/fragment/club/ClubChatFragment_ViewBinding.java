/*
 * Connects ClubChatFragment to its inflated layout. The constructor looks up each view by id and
 * casts it into the matching field of the target. Clicks on the send button, the mask and the
 * scroll-to-bottom row go to target.onViewClicked through listeners that drop rapid repeat clicks.
 * The three clickable views get their own fields so unbind can detach their listeners after
 * nulling the target's fields. unbind may run only once; a second call throws because target is
 * already null.
 */
package nom.amixuse.huiying.fragment.club;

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
   * Non-null from construction until unbind, which uses its null state to catch a second call.
   */
  public ClubChatFragment target;

  /**
   * Kept so unbind can remove the listener after target.tvSend has been nulled.
   */
  public View viewTvSend;

  public View viewLlMask;

  public View viewLlScrollToBottom;

  public ClubChatFragment_ViewBinding(final ClubChatFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error the library raises when the id is
    // missing or the view has another type.
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.ivEmotion = Utils.findRequiredViewAsType(source, R.id.iv_emotion, "field 'ivEmotion'", ImageView.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    // Clickable views are looked up, then cast, so the same View can be stored in the target and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    viewTvSend = view;
    // All three listeners call the same onViewClicked with the clicked view, so the target has to
    // tell them apart from the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_mask, "field 'llMask' and method 'onViewClicked'");
    target.llMask = Utils.castView(view, R.id.ll_mask, "field 'llMask'", LinearLayout.class);
    viewLlMask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flEmotion = Utils.findRequiredViewAsType(source, R.id.fl_emotion, "field 'flEmotion'", FrameLayout.class);
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_scroll_to_bottom, "field 'llScrollToBottom' and method 'onViewClicked'");
    target.llScrollToBottom = Utils.castView(view, R.id.ll_scroll_to_bottom, "field 'llScrollToBottom'", LinearLayout.class);
    viewLlScrollToBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
  }

  @Override
  public void unbind() {
    // Copying the field into a local first lets the field be cleared at once while the local is
    // still used to release the views.
    ClubChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Each listener holds the target through its closure, so clearing the listeners drops that
    // reference.
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewLlMask.setOnClickListener(null);
    viewLlMask = null;
    viewLlScrollToBottom.setOnClickListener(null);
    viewLlScrollToBottom = null;
  }
}
