/*
 * Fills a ListView with chat room rows built from two parallel lists: mMessageList holds each
 * row's raw text or JSON, and selfList holds a type code at the same index. Code "0" shows a
 * colored welcome line for a name, and code "3" is parsed as a notice that is handed once to
 * broadcastCallback while the row shows nothing. Codes "1", "2" and "4" are parsed as messages:
 * text is rendered through IMManger.handler, stock messages hide the row, and other send types
 * show an empty row. User names that look like mobile numbers are masked before rendering, and row
 * clicks are forwarded to OnClickListener.click.
 */
package nom.amixuse.huiying.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.utils.MyLog;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.CloudChatMessage;
import nom.amixuse.huiying.model.CloudChatNotice;

public class CloudChatRoomAdapter extends BaseAdapter implements View.OnClickListener {
    
    public Context mContext;
    public CloudChatMessage mMessage;
    public CloudChatNotice mNotice;
    /** Notice entries already passed to broadcastCallback, so a redraw does not pass one again. */
    public List<String> mNoticesSent = new ArrayList<String>();
    /**
     * Replaced wholesale by addList; selfList must be at least as long, because getView indexes
     * both by the same position.
     */
    public List<String> mMessageList;
    public List<String> selfList;
    public Gson mGson;
    public OnClickListener mOnClickListener;
    /**
     * Anchored at both ends and only ever exactly 11 characters long, so a name matches only when
     * the whole name fits.
     */
    public static final String PHONE_PATTERN = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
    /**
     * Passed through to IMManger.handler when text messages are rendered.
     */
    public boolean isLive;
    
    public CloudChatRoomAdapter(Context context, boolean isLive) {
        mContext = context;
        mMessageList = new ArrayList<String>();
        mGson = new Gson();
        this.isLive = isLive;
    }
    
    private SpannableStringBuilder Welcome(String name) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#999999"));
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#F3972B"));
        spannableStringBuilder.append("欢迎　");
        spannableStringBuilder.setSpan(
                new ForegroundColorSpan(Color.parseColor("#999999")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(name);
        spannableStringBuilder
                .setSpan(span2, 3, name.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append("　进入聊天室");
        spannableStringBuilder
                .setSpan(span, name.length() + 3, 3 + name.length() + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }
    
    /**
     * Returns whether find() locates any match, which for an anchored pattern means the whole
     * input matches; the pattern is compiled on each call.
     */
    public static boolean isMatchered(String regex, CharSequence input) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        if (matcher.find()) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Stores both lists as given and drops the last parsed message; this does not call
     * notifyDataSetChanged, so the caller must trigger the refresh.
     */
    public void addList(List<String> addList, List<String> selfList) {
        for (int i = 0; i < addList.size(); i++) {
            MyLog.e("124123", addList.get(i));
        }
        mMessage = null;
        mMessageList = addList;
        this.selfList = selfList;
    }
    
    @Override
    public int getCount() {
        return mMessageList != null && mMessageList.size() != 0 ? mMessageList.size() : 0;
    }
    
    @Override
    public Object getItem(int i) {
        return mMessageList.get(i);
    }
    
    @Override
    public long getItemId(int i) {
        return i;
    }
    
    @Override
    public View getView(int position, View target, ViewGroup viewGroup) {
        // Standard holder reuse: new rows are inflated once and tagged with their holder, and
        // recycled rows read it back.
        CloudChatRoomViewHolder mViewHolder = null;
        if (target == null) {
            mViewHolder = new CloudChatRoomViewHolder();
            target = LayoutInflater.from(mContext).inflate(R.layout.item_cloudchatroom, null);
            mViewHolder.mMessageText = target.findViewById(R.id.message);
            mViewHolder.mRelativeLayout = target.findViewById(R.id.relativeLayout);
            mViewHolder.mWish = target.findViewById(R.id.wish);
            target.setTag(mViewHolder);
        } else {
            mViewHolder = (CloudChatRoomViewHolder) target.getTag();
        }

        // With no data the row is still made clickable so it forwards clicks.
        if (mMessageList == null || mMessageList.size() == 0) {
            target.setOnClickListener(this);
            return target;
        }
        // Guards against a position left over from a larger list between replacement and refresh.
        if (position >= mMessageList.size()) {
            return target;
        }
        // Welcome rows use the message entry as the user name and reset the text size and
        // visibility that other row kinds may have changed.
        if (selfList.get(position).equals("0")) {
            target.setVisibility(View.VISIBLE);
            mViewHolder.mMessageText.setText(Welcome(mMessageList.get(position)));
            mViewHolder.mMessageText.setTextSize(14.0f);
            mViewHolder.mRelativeLayout.setVisibility(View.GONE);
            return target;
        }
        // Notice rows are handled here and never fall through to the message branch or get a click
        // listener.
        if (selfList.get(position).equals("3")) {
            mNotice = null;
            try {
                // mNotice is reset first, so if parsing throws, no notice is sent. Notice rows draw
                // nothing (a recycled row's text is cleared), and the callback runs once per notice.
                mNotice = mGson.fromJson(mMessageList.get(position),
                        new TypeToken<CloudChatNotice>() {
                        }.getType());
            } catch (JsonSyntaxException e) {
            }

            mViewHolder.mMessageText.setText("");
            // A notice is recorded as sent only when a listener exists, so one parsed before
            // setOnClickListener is passed on the next redraw.
            if (mNotice != null && mOnClickListener != null && !mNoticesSent.contains(mMessageList.get(position))) {
                mNoticesSent.add(mMessageList.get(position));
                mOnClickListener.broadcastCallback(mNotice);
            }
            return target;
        }
        // Other codes skip rendering and return the recycled row as it was, with only the click
        // listener set.
        if (selfList.get(position).equals("1") || selfList.get(position).equals("2") || selfList.get(position).equals("4")) {
            try {
                mMessage = mGson.fromJson(mMessageList.get(position),
                        new TypeToken<CloudChatMessage>() {
                        }.getType());

                if (mMessage != null) {

                    // A missing name becomes a single space, so the regex and substring calls
                    // always get a non-null string.
                    String phone_temp = TextUtils.isEmpty(mMessage.getU_name()) ?
                            " " : mMessage.getU_name();
                    if (isMatchered(PHONE_PATTERN, phone_temp)) {//判断是不是手机号码
                        // Keeps the first 3 and last 2 characters of the 11-character number with
                        // 6 stars between them, so the masked name is also 11 characters long.
                        String phone_front = phone_temp.substring(0, 3);
                        String phone_back = phone_temp.substring(phone_temp.length() - 2, phone_temp.length());
                        String result = phone_front + "******" + phone_back;
                        mMessage.setU_name(result);
                    } else {
                        mMessage.setU_name(phone_temp);
                    }

                    if (!TextUtils.isEmpty(mMessage.getSend_type()) && mMessage.getSend_type().equals("text") && !TextUtils.isEmpty(mMessage.getContent())) {
                        // Rows are recycled, so a row hidden for a stock message is made visible
                        // again here. Other send types clear the recycled row's previous text.
                        target.setVisibility(View.VISIBLE);
                        mViewHolder.mRelativeLayout.setVisibility(View.GONE);
                        mViewHolder.mMessageText.setTextSize(14.0f);
                        // IMManger.handler turns the content into styled text for this TextView,
                        // using the message and the isLive flag.
                        SpannableStringBuilder spannableStringBuilder = IMManger.handler(mViewHolder.mMessageText, mMessage.getContent(), mMessage, mContext, isLive);
                        mViewHolder.mMessageText.setText(spannableStringBuilder);
                    } else if (!TextUtils.isEmpty(mMessage.getSend_type()) && mMessage.getSend_type().equals("stock")) {
                        target.setVisibility(View.GONE);
                        return target;
                    } else {
                        target.setVisibility(View.VISIBLE);
                        mViewHolder.mRelativeLayout.setVisibility(View.GONE);
                        mViewHolder.mMessageText.setText("");
                    }
                }
            } catch (JsonSyntaxException e) {
                MyLog.e("da121", e.toString());
                e.printStackTrace();
                MyLog.e("fa131au", mMessageList.get(position));
            }
        }

        // Only rows of the message branch and of unknown codes reach this point.
        target.setOnClickListener(this);
        return target;
    }
    
    public static class CloudChatRoomViewHolder {
        public TextView mMessageText;
        public RelativeLayout mRelativeLayout;
        public TextView mWish;
    }
    
    @Override
    public void onClick(View v) {
        if (mOnClickListener != null) {
            mOnClickListener.click(v);
        }
    }
    
    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
    
    /**
     * click receives row taps, and broadcastCallback receives each parsed notice once.
     */
    public interface OnClickListener {
        
        void click(View v);
        
        void broadcastCallback(CloudChatNotice notice);
    }
    
}
