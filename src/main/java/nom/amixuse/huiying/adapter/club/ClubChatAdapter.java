/*
 * Shows a chat room feed in a RecyclerView, each row one text view. Two index-aligned lists hold
 * the feed: messageList keeps each row's raw string and typeList its kind. Kind 0 means the string
 * is a viewer's nickname, shown as a welcome line; kind 1 means it is JSON for a CloudChatMessage,
 * rendered through IMManger.handler. Messages are appended at the end, history is prepended at the
 * start, and deletion removes one row from both lists.
 */
package nom.amixuse.huiying.adapter.club;

import android.content.Context;
import android.database.DataSetObservable;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.utils.MyLog;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.CloudChatMessage;

public class ClubChatAdapter extends RecyclerView.Adapter<ClubChatAdapter.ViewHolder> {

    public static String TAG = "ClubChatAdapter";

    public Context context;
    /**
     * Index i here pairs with index i in typeList, so every add or remove must touch both lists at
     * the same position.
     */
    public List<String> messageList = new ArrayList<>();
    public List<Integer> typeList = new ArrayList<>();
    public Gson gson = new Gson();
    /**
     * Notified only on the scroll-to-bottom path of addHistory, so outside observers can react
     * after history lands at the top.
     */
    public DataSetObservable dataSetObservable = new DataSetObservable();

    /**
     * Matches an 11-digit mobile number: a 13x, 15x (x not 4) or 18x (x of 0 or 5 to 9) prefix
     * plus eight digits; the anchors require the whole name to match.
     */
    public static final String PHONE_PATTERN = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";

    public ClubChatAdapter(Context context) {
        this.context = context;
    }


    public static boolean isMatcher(String regex, CharSequence content) {
        return Pattern.compile(regex).matcher(content).find();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_live, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //判断消息类型
        switch (typeList.get(position)) {
            case 0://进入直播间类型
                MyLog.e(TAG, "有观众进入直播间，观众名：" + messageList.get(position));
                holder.tvMessage.setText(setWelcome(messageList.get(position)));
                break;
            case 1://普通文本类型
                CloudChatMessage msg = gson.fromJson(messageList.get(position), new TypeToken<CloudChatMessage>() {
                }.getType());
                // Gson returns null for empty JSON, and the row is then shown empty.
                if (msg == null) {
                    holder.tvMessage.setText("");
                    return;
                }
                String uName = msg.getU_name();
                // An empty or null name becomes one space so the phone check gets a non-null
                // value; the message's own name stays unchanged.
                if (TextUtils.isEmpty(uName)){
                    uName = " ";
                }
                if (isMatcher(PHONE_PATTERN,uName)) {
                    // Keeps the first three and last two digits, e.g. 13812345678 becomes
                    // 138******78; the masked name is written into the parsed message that
                    // IMManger.handler receives.
                    msg.setU_name(uName.substring(0, 3) + "******" + uName.substring(uName.length() - 2));
                }
                if (!TextUtils.isEmpty(msg.getContent())) {
                    MyLog.e(TAG, "文本消息：" + messageList.get(position));
                    SpannableStringBuilder spannableString = IMManger.handler(holder.tvMessage, msg.getContent(), msg, context, false);
                    holder.tvMessage.setText(spannableString);
                } else {
                    holder.tvMessage.setText("");
                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    //只添加一条聊天消息
    public void addMessage(String s, int type) {
        messageList.add(s);
        typeList.add(type);
        notifyDataSetChanged();
    }

    /**
     * messages and type must be the same size, or the parallel lists fall out of step.
     */
    public void addHistory(List<String> messages, List<Integer> type, boolean isScrollBottom) {
        messageList.addAll(0, messages);
        typeList.addAll(0, type);
        // With isScrollBottom only the inserted range is announced and dataSetObservable fires;
        // otherwise the whole list redraws.
        if (isScrollBottom) {
            notifyItemRangeInserted(0, messages.size());
            dataSetObservable.notifyChanged();
        } else {
            notifyDataSetChanged();
        }
        MyLog.e(TAG, "adapter.size：" + messages.size());
    }

    //删除消息
    public void deleteMessage(String s) {
        for (int i = 0; i < messageList.size(); i++) {
            if (messageList.get(i).contains(s)) {
                messageList.remove(i);
                typeList.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }

    //欢迎消息
    private SpannableStringBuilder setWelcome(String nickName) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#999999"));
        ForegroundColorSpan fs = new ForegroundColorSpan(Color.parseColor("#F3972B"));
        spannableStringBuilder.append("欢迎　");
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(nickName);
        spannableStringBuilder.setSpan(fs, 3, 3 + nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append("　进入聊天室");
        spannableStringBuilder.setSpan(foregroundColorSpan, 3 + nickName.length(), 3 + nickName.length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvMessage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMessage = itemView.findViewById(R.id.tv_message);
        }
    }
}
