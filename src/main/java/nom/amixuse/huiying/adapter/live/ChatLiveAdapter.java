/*
 * Shows a live room chat as a rolling list of at most one hundred entries. Each entry is either a
 * plain viewer name, drawn as a coloured welcome line, or a chat message JSON string, parsed with
 * Gson and styled by IMManger. Entries live in two parallel lists that addMessage and
 * deleteMessage keep aligned by index. Sender names that match the phone pattern are masked before
 * display.
 */
package nom.amixuse.huiying.adapter.live;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.utils.MyLog;

import me.jessyan.autosize.AutoSize;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.CloudChatMessage;

public class ChatLiveAdapter extends RecyclerView.Adapter<ChatLiveAdapter.ViewHolder> {
    public static String TAG = "ChatLiveAdapter";
    public Activity context;
    /**
     * Holds either a viewer name or a raw message JSON string, depending on the type stored at the
     * same index in typeList.
     */
    public List<String> messageList = new ArrayList<>();
    /**
     * Holds 0 for a room entry notice and 1 for a chat message, and is kept index-aligned with
     * messageList.
     */
    public List<Integer> typeList = new ArrayList<>();
    public Gson gson = new Gson();

    public ChatLiveAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rescales display density to a 375-wide design before inflating, so the row's dimensions
        // are sized against that width.
        AutoSize.autoConvertDensity(context, 375, true);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_live, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Compiles the pattern on every call and uses find, so a match anywhere counts, though anchors
     * in the pattern still bind it to the whole string.
     */
    public static boolean isMatcher(String rex, CharSequence phoneNum) {
        Pattern pattern = Pattern.compile(rex);
        Matcher m = pattern.matcher(phoneNum);
        return m.find(); // boolean
    }
    //用户真实手机号正则
    public static final String PHONE_PATTERN = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        // 0 是进入房间提示 1是消息
        switch (typeList.get(position)) {


            case 0:
                MyLog.e(TAG, "有观众进入直播间，观众名：" + messageList.get(position));
                // For a notice entry, the stored string is the viewer name itself.
                holder.tvMessage.setText(setWelcome(messageList.get(position)));
                break;
            case 1:
                // Clears the recycled row first, so a message with no content shows blank instead
                // of the previous row's text.
                holder.tvMessage.setText("");
                CloudChatMessage message = gson.fromJson(messageList.get(position), new TypeToken<CloudChatMessage>() {
                }.getType());
                if (message != null) {
                    String user_name = message.getU_name();
                    if (TextUtils.isEmpty(user_name)) {
                        // A blank name becomes one space, so the pattern test and the later
                        // handler get a non-null value.
                        user_name = " ";
                    }
                    //正则表达式是手机号
                    if (isMatcher(PHONE_PATTERN, user_name)) {
                        StringBuilder stringBuilder = new StringBuilder();
                        // Keeps the first three and last two digits. For example, 13812345678
                        // becomes 138******78. The pattern only admits 11 digits, so both
                        // substrings stay in range.
                        user_name = stringBuilder.append(user_name.substring(0, 3)).append("******").append(user_name.substring(user_name.length() - 2)).toString();
                        message.setU_name(user_name);
                    }
                    if (!TextUtils.isEmpty(message.getContent())) {
                        MyLog.e(TAG, "文本消息：" + messageList.get(position));
                        // The returned spannable carries IMManger's rendering of the masked name
                        // and content, and it is set as the row's text.
                        SpannableStringBuilder sb = IMManger.handler(holder.tvMessage, message.getContent(), message, context, true);
                        holder.tvMessage.setText(sb);
                    }
                }
                break;


        }


    }


    /**
     * Builds the welcome line from three parts. The two-character greeting plus a full-width space
     * is 3 chars and is grey. The name follows in orange. The closing full-width space plus four
     * characters is 6 chars and is grey. For the name "Tom", orange covers 3 to 6 and grey covers
     * 6 to 12.
     */
    private SpannableStringBuilder setWelcome(String userName) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        ForegroundColorSpan grayForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#999999"));
        ForegroundColorSpan orangeForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#F3972B"));

        sb.append("欢迎　");
        // A fresh grey span is used here because setting the same span object twice on one
        // Spannable moves it rather than copying it. Reusing grayForegroundColorSpan would drop
        // this first grey range.
        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0
                , 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        sb.append(userName);
        sb.setSpan(orangeForegroundColorSpan, 3
                , userName.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        sb.append("　进入聊天室");
        sb.setSpan(grayForegroundColorSpan, 3 + userName.length()
                , 3 + userName.length() + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sb;

    }

    public void addMessage(String json, int type) {

        messageList.add(json);
        typeList.add(type);
        // Drops the oldest entries from both lists together until 100 remain, which keeps the
        // index pairing intact.
        while (messageList.size() > 100) {
            messageList.remove(0);
            typeList.remove(0);
        }
        MyLog.e(TAG, "列表长度：" + messageList.size());
        notifyDataSetChanged();
    }

    /**
     * Matches by substring anywhere in the stored string, name or JSON, and removes only the first
     * hit from both lists.
     */
    public void deleteMessage(String id) {


        for (int i = 0; i < messageList.size(); i++) {
            if (messageList.get(i).contains(id)) {
                messageList.remove(i);
                typeList.remove(i);
                notifyDataSetChanged();
                break;
            }
        }

    }

    @Override
    public int getItemCount() {
        // The list cannot exceed 100 once addMessage has trimmed it, and this bound keeps the
        // count within that cap as well.
        return Math.min(messageList.size(), 100);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvMessage;

        public ViewHolder(View itemView) {
            super(itemView);

            tvMessage = itemView.findViewById(R.id.tv_message);
        }
    }
}
