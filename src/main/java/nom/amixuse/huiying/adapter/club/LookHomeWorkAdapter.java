/*
 * Shows homework submissions with the author, stock details, content, submit time and first reply.
 * It lets a lecturer mark an entry as chosen, delete it, reply to it or delete that reply. Taps
 * never change the list directly: each handler reads the holder's current position and passes the
 * entry id and that position to LookHomeWorkActivity. Each row has its own hidden reply box.
 * Tapping reply forces the keyboard up and then reveals and focuses the box, which hides again
 * when the keyboard goes away.
 */
package nom.amixuse.huiying.adapter.club;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;
import java.util.List;

import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.utils.CqrKeyboardListen;
import nom.amixuse.huiying.utils.DateUtil;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.club.LookHomeWorkActivity;
import nom.amixuse.huiying.model.club.LooHomeWorkInfo;
import nom.amixuse.huiying.model.club.ReplyList;
import nom.amixuse.huiying.view.HuiyingEditTextView;

/**
 * 查看作业
 */
public class LookHomeWorkAdapter extends RecyclerView.Adapter<LookHomeWorkAdapter.LookHolder> {

    /**
     * Null until setInfoList is called; getItemCount then reports zero rows.
     */
    public List<LooHomeWorkInfo> infoList;
    public LookHomeWorkActivity mActivity;
    /**
     * When 1, rows show the delete, reply and reply-delete controls, and the choice toggle
     * responds to taps. Any other value hides those controls and ignores choice taps.
     */
    public int is_lecture;
    public int is_allow;

    public LookHomeWorkAdapter(LookHomeWorkActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public int getItemCount() {
        if (infoList != null && infoList.size() > 0) {
            return infoList.size();
        }
        return 0;
    }

    public void setInfoList(List<LooHomeWorkInfo> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Neither flag setter calls notifyDataSetChanged, so a change appears only on rows bound
     * afterwards unless the caller refreshes.
     */
    public void setIs_allow(int is_allow) {
        this.is_allow = is_allow;
    }

    public void setIs_lecture(int is_lecture) {
        this.is_lecture = is_lecture;
    }

    @Override
    public LookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(parent.getContext(), R.layout.item_look_homework, null);
        return new LookHolder(inflate);
    }

    @Override
    public void onBindViewHolder(LookHolder lookHolder, int position) {
        LooHomeWorkInfo looHomeWorkInfo = infoList.get(position);
        lookHolder.mTvUsername.setText(looHomeWorkInfo.getUsername());
        // Uses full-width commas and a two-space full-width indent.
        lookHolder.mTvContene.setText(String.format("　　%s， %s， %s， %s",
                looHomeWorkInfo.getStock_name(), looHomeWorkInfo.getStock_code(),
                looHomeWorkInfo.getStock_model(), looHomeWorkInfo.getContent()));
        lookHolder.mTvTime.setText(DateUtil.parseDateToStr(new Date(looHomeWorkInfo.getAdd_time() * 1000L), "yyyy-MM-dd HH:mm:ss"));

        // Only the first reply is shown. When there is none, the correction block is hidden and
        // the reply label is shown instead.
        if (looHomeWorkInfo.getReplyInfo() != null && looHomeWorkInfo.getReplyInfo().size() > 0) {
            lookHolder.mComment.setVisibility(View.VISIBLE);
            lookHolder.mTvReply.setVisibility(View.GONE);
            ReplyList replyList = looHomeWorkInfo.getReplyInfo().get(0);
            lookHolder.mTvReplyContent.setText(String.format("　　%s", replyList.getContent()));
            lookHolder.mTvReplyTime.setText(DateUtil.parseDateToStr(new Date(replyList.getAdd_time() * 1000L), "yyyy-MM-dd HH:mm:ss"));
        } else {
            lookHolder.mComment.setVisibility(View.GONE);
            lookHolder.mTvReply.setVisibility(View.VISIBLE);
        }

        // Delete collapses with GONE, while the reply controls use INVISIBLE and keep their space
        // in the row.
        if (is_lecture == 1) {
            lookHolder.mDelete.setVisibility(View.VISIBLE);
            lookHolder.mDeleteReply.setVisibility(View.VISIBLE);
            lookHolder.mReply.setVisibility(View.VISIBLE);
        } else {
            lookHolder.mDelete.setVisibility(View.GONE);
            lookHolder.mDeleteReply.setVisibility(View.INVISIBLE);
            lookHolder.mReply.setVisibility(View.INVISIBLE);
        }

        // The selected state marks an entry as chosen, so it is reset on every bind for recycled
        // holders.
        if (looHomeWorkInfo.getIschoice() == 1) {
            lookHolder.mAddChoice.setSelected(true);
        } else {
            lookHolder.mAddChoice.setSelected(false);
        }
    }

    public class LookHolder extends RecyclerView.ViewHolder {

        public final TextView mTvUsername;
        public final TextView mAddChoice;
        public final TextView mTvContene;
        public final TextView mTvTime;
        public final TextView mTvReply;
        public final TextView mTvReplyContent;
        public final TextView mTvReplyTime;
        public final TextView mDeleteReply;
        public final TextView mDelete;
        public final LinearLayout mComment;
        public final RelativeLayout mReply;
        public final LinearLayout mEtComment;
        public final HuiyingEditTextView mEditTextView;
        /**
         * Created in the holder constructor, so every inflated row registers one more keyboard
         * listener with the activity.
         */
        public final CqrKeyboardListen mCqrKeyboardListen;

        public LookHolder(View itemView) {
            super(itemView);
            mTvUsername = (TextView) itemView.findViewById(R.id.tv_username);
            mAddChoice = (TextView) itemView.findViewById(R.id.add_choice);
            mAddChoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind, so it stays
                    // correct after inserts or removals. NO_POSITION means the row is not
                    // currently placed.
                    int position = getAdapterPosition();
                    // Acts for lecturers only, passing the item id and the holder's position at
                    // click time to requestAddChoice.
                    if (mActivity != null && is_lecture == 1 && position != RecyclerView.NO_POSITION) {
                        mActivity.requestAddChoice("" + infoList.get(position).getId(), position);
                    }
                }
            });
            mDelete = (TextView) itemView.findViewById(R.id.tv_delete);
            // Passes the entry id and position to the activity's confirm dialog. The button's
            // visibility, set in onBindViewHolder, is what limits it to lecturers.
            mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (mActivity != null && position != RecyclerView.NO_POSITION) {
                        mActivity.showDeleteConfirmDialog("" + infoList.get(position).getId(), position);
                    }
                }
            });
            mTvContene = (TextView) itemView.findViewById(R.id.tv_content);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mReply = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_vod_like);
            // The input row stays hidden until the delayed runnable runs, 125 ms after the
            // keyboard request. The runnable then shows the row and moves focus to the edit text.
            mReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //强制显示键盘
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(mEditTextView, InputMethodManager.SHOW_FORCED);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mEtComment.setVisibility(View.VISIBLE);
                            mEditTextView.setFocusable(true);
                            mEditTextView.setFocusableInTouchMode(true);
                            mEditTextView.requestFocus();
                        }
                    }, 125L);
                }
            });
            mTvReplyContent = (TextView) itemView.findViewById(R.id.tv_reply_content);
            mTvReplyTime = (TextView) itemView.findViewById(R.id.tv_reply_time);
            mDeleteReply = (TextView) itemView.findViewById(R.id.tv_delete_comment);
            // Uses the id of the first reply, the same one bound into this row, and does nothing
            // when the entry has no reply.
            mDeleteReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (mActivity != null && position != RecyclerView.NO_POSITION &&
                            infoList.get(position).getReplyInfo() != null &&
                            infoList.get(position).getReplyInfo().size() > 0) {
                        mActivity.requestDeleteReply("" + infoList.get(position).getReplyInfo().get(0).getTask_reply_id(),
                                position);
                    }
                }
            });
            mComment = (LinearLayout) itemView.findViewById(R.id.ll_work_correction);
            mEtComment = (LinearLayout) itemView.findViewById(R.id.ll_layout);
            mEditTextView = (HuiyingEditTextView) itemView.findViewById(R.id.commentText);
            // Hides the reply box 100 ms after the edit text reports the keyboard-hide key.
            mEditTextView.setOnKeyBoardHideListener(new HuiyingEditTextView.OnKeyBoardHideListener() {
                @Override
                public void onKeyHide(int keyCode, KeyEvent event) {
                    commentToMenu(100);
                }
            });
            // When the listener reports the keyboard hidden, the reply box is hidden after 1 ms.
            mCqrKeyboardListen = CqrKeyboardListen.listen(mActivity, new CqrKeyboardListen.OnKeyboardListener() {
                @Override
                public void onKeyboardChange(boolean isShow, int position) {
                    if (!isShow){
                        commentToMenu(1);
                    }
                }
            });
            // Empty input shows a toast asking for content. Otherwise the entry id, the text and
            // the position go to submitReply.
            itemView.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    String text = mEditTextView.getText().toString();
                    if (text == null || TextUtils.isEmpty(text)) {
                        MyToast.ShowToast("请输入内容");
                    } else {
                        mActivity.submitReply("" + infoList.get(position).getId(), text, position);
                    }
                }
            });
            mTvReply = (TextView) itemView.findViewById(R.id.tv_reply);
        }

        /**
         * Hides the reply box after delay milliseconds, but only if it is on screen when called; a
         * box that is already gone schedules nothing.
         */
        private void commentToMenu(int delay) {
            if (mEtComment == null) return;
            if (mEtComment.isShown()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mEtComment.setVisibility(View.GONE);
                    }
                }, delay);
            }
        }
    }
}
