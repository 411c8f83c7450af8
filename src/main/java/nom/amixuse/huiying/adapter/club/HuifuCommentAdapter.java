/*
 * Lists club comments, showing each commenter's avatar, username, comment text and an optional
 * label. The label comes from the commenter's vip, supreme, cloud and tutor flags. These flags are
 * copied onto a fresh CloudChatMessage so that IMManger.goodAssess, which takes that type, can
 * build the label. When the builder returns nothing, the label view is removed from the layout. As
 * in the sibling adapters, the setter only replaces the list, and a refresh is left to the caller.
 */
package nom.amixuse.huiying.adapter.club;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.CloudChatMessage;
import nom.amixuse.huiying.model.club.CommentList;
import nom.amixuse.huiying.view.CircleImageView;

public class HuifuCommentAdapter extends RecyclerView.Adapter<HuifuCommentAdapter.CommentHolder>{

    /**
     * Stays null until setCommentList is called. getItemCount reports 0 in that case, so binding
     * never reads a null list.
     */
    public List<CommentList> commentList;

    @Override
    public int getItemCount() {
        if(commentList!=null && commentList.size()>0){
            return commentList.size();
        }
        return 0;
    }

    public void setCommentList(List<CommentList> commentList) {
        this.commentList = commentList;
    }

    @Override
    public void onBindViewHolder(@NonNull CommentHolder holder, int position) {
        CommentList comment = commentList.get(position);
        ImageUtils.setImageView(holder.itemView.getContext(), comment.getHead_img(), holder.mIcon);
        holder.mTvName.setText(comment.getUsername());
        holder.mTvComment.setText(comment.getContent());

        // A new message object is made on each bind and used only to carry the four flags into
        // goodAssess.
        CloudChatMessage cloudChatMessage = new CloudChatMessage();
        cloudChatMessage.setIsVip(comment.getIsvip());
        cloudChatMessage.setIsSupreme(comment.getIsplus());
        cloudChatMessage.setIsCloud(comment.getIscloud());
        cloudChatMessage.setIsTutor(comment.getIstutor());
        SpannableStringBuilder labelBuilder = IMManger.goodAssess(holder.mTvLabel, "2", cloudChatMessage,
                holder.itemView.getContext());
        // TextUtils.isEmpty treats both null and zero length as empty. In either case the label is
        // GONE, so it takes no width next to the name.
        if(TextUtils.isEmpty(labelBuilder)){
            holder.mTvLabel.setVisibility(View.GONE);
        }
        else {
            holder.mTvLabel.setVisibility(View.VISIBLE);
            holder.mTvLabel.setText(labelBuilder);
        }
    }

    @NonNull
    @Override
    public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View.inflate with a null parent drops the root layout attributes of item_club_comment.
        // The layout manager supplies default layout params when the row is added.
        View itemView = View.inflate(parent.getContext(), R.layout.item_club_comment, null);
        return new CommentHolder(itemView);
    }

    public class CommentHolder extends RecyclerView.ViewHolder{

        public final TextView mTvLabel;
        public final CircleImageView mIcon;
        public final TextView mTvName;
        public final TextView mTvComment;

        public CommentHolder(@NonNull View itemView) {
            super(itemView);
            mTvLabel = (TextView) itemView.findViewById(R.id.tv_label);
            mIcon = (CircleImageView) itemView.findViewById(R.id.civ_icon);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvComment = (TextView) itemView.findViewById(R.id.tv_comment);
        }
    }
}
