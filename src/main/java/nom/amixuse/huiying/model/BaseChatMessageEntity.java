/*
 * Gson-mapped shape of one chat message, with its sender's details and role flags. Each field is
 * filled from its value key or, where one is given, its alternate key, so two JSON spellings land
 * in the same field.
 */
package nom.amixuse.huiying.model;

import com.google.gson.annotations.SerializedName;

public class BaseChatMessageEntity {

    /**
     * When reading, either u_name or username fills this; when writing, Gson emits the value name
     * u_name. The other alternate pairs below work the same way.
     */
    @SerializedName(alternate = "username", value = "u_name")
    public String mUserName;

    @SerializedName(value = "add_time")
    public long mAddTime;

    @SerializedName(value = "chat_id")
    public int mChatId;

    @SerializedName(value = "content")
    public String mMessageContent;

    @SerializedName(value = "div_id")
    public String mDivId;

    @SerializedName(value = "group_id")
    public int mGroupId;

    @SerializedName(alternate = "head_img", value = "u_img")
    public String mAvatarUrl;

    @SerializedName(alternate = "user_id", value = "u_id")
    public String mUserId;

    @SerializedName(alternate = "type", value = "send_type")
    public String mMessageType;

    @SerializedName(alternate = "iscloud", value = "isCloud")
    public int mIsCloud;

    @SerializedName(alternate = "islecturer", value = "isLecturer")
    public int mIsLecturer;

    @SerializedName(alternate = "ismobile", value = "isMobile")
    public int mIsMobile;

    @SerializedName(alternate = "issupreme", value = "isSupreme")
    public int mIsSupreme;

    @SerializedName(alternate = "istutor", value = "isTutor")
    public int mIsTutor;

    @SerializedName(alternate = "isvip", value = "isVip")
    public int mIsVip;
}
