package nom.amixuse.huiying.model;

import e.k.b.w.c_2;

/**
 * The flag fields are plain ints. Any value received is stored as-is, and nothing here narrows it
 * to 0 or 1.
 */
public class BaseChatMessageEntity {

    @c_2(alternate = "username", value = "u_name")
    public String mUserName;

    @c_2(value = "add_time")
    public long mAddTime;

    @c_2(value = "chat_id")
    public int mChatId;

    @c_2(value = "content")
    public String mMessageContent;

    @c_2(value = "div_id")
    public String mDivId;

    @c_2(value = "group_id")
    public int mGroupId;

    @c_2(alternate = "head_img", value = "u_img")
    public String mAvatarUrl;

    @c_2(alternate = "user_id", value = "u_id")
    public String mUserId;

    @c_2(alternate = "type", value = "send_type")
    public String mMessageType;

    @c_2(alternate = "iscloud", value = "isCloud")
    public int mIsCloud;

    @c_2(alternate = "islecturer", value = "isLecturer")
    public int mIsLecturer;

    @c_2(alternate = "ismobile", value = "isMobile")
    public int mIsMobile;

    @c_2(alternate = "issupreme", value = "isSupreme")
    public int mIsSupreme;

    @c_2(alternate = "istutor", value = "isTutor")
    public int mIsTutor;

    @c_2(alternate = "isvip", value = "isVip")
    public int mIsVip;
}
