/*
 * Binds the views of a chat fragment's layout into that fragment's fields and routes clicks on
 * three of them to the fragment's single onViewClicked(View) handler. The constructor looks up
 * each required view by id and casts it to the field's type, then attaches debounced click
 * listeners. The three clickable views are also kept in this object so unbind can detach their
 * listeners later. unbind nulls every bound field and listener and may run only once per binding.
 */
package nom.amixuse.huiying.fragment.live;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nom.amixuse.huiying.R;

public class LiveChatFragment_ViewBinding implements Unbinder {
    public LiveChatFragment target;

    /**
     * Kept only so unbind can remove the click listeners. The names come from the resource id
     * values of the three clickable views.
     */
    public View view7f0903eb;
    public View view7f0902ca;
    public View view7f090397;

    public LiveChatFragment_ViewBinding(final LiveChatFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception if the id is missing from the layout or the
        // view is not of the requested type. Missing views are never silently left null.
        target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_scroll_to_bottom, "field 'llScrollToBottom' and method 'onViewClicked'");
        target.llScrollToBottom = Utils.castView(view, R.id.ll_scroll_to_bottom, "field 'llScrollToBottom'", LinearLayout.class);
        view7f0903eb = view;
        // ButterKnife's debouncing listener drops further clicks that arrive before the current
        // one has been handled, so a quick double tap triggers the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three clickable views share this one handler, so the fragment must tell them
                // apart by the passed view's id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qiang, "field 'ivQiang' and method 'onViewClicked'");
        target.ivQiang = Utils.castView(view, R.id.iv_qiang, "field 'ivQiang'", ImageView.class);
        view7f0902ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_edit_text_mask, "field 'llEditTextMask' and method 'onViewClicked'");
        target.llEditTextMask = Utils.castView(view, R.id.ll_edit_text_mask, "field 'llEditTextMask'", LinearLayout.class);
        view7f090397 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llEmotionButton = Utils.findRequiredViewAsType(source, R.id.ll_emotion_button, "field 'llEmotionButton'", LinearLayout.class);
        target.llEmotionFlower = Utils.findRequiredViewAsType(source, R.id.ll_emotion_flower, "field 'llEmotionFlower'", LinearLayout.class);
        target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
        target.flEmotion = Utils.findRequiredViewAsType(source, R.id.fl_emotion, "field 'flEmotion'", FrameLayout.class);
        target.llAllEditView = Utils.findRequiredViewAsType(source, R.id.ll_all_edit_view, "field 'llAllEditView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LiveChatFragment target = this.target;
        // A second unbind throws instead of running twice, because the first call already set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMessage = null;
        target.llScrollToBottom = null;
        target.ivQiang = null;
        target.etMessage = null;
        target.llEditTextMask = null;
        target.llEmotionButton = null;
        target.llEmotionFlower = null;
        target.llMessage = null;
        target.flEmotion = null;
        target.llAllEditView = null;

        // The anonymous listeners capture target, so they are detached here so the views no longer
        // hold the fragment after unbinding.
        view7f0903eb.setOnClickListener(null);
        view7f0903eb = null;
        view7f0902ca.setOnClickListener(null);
        view7f0902ca = null;
        view7f090397.setOnClickListener(null);
        view7f090397 = null;
    }
}
