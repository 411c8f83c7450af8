/*
 * Holds process-wide user session state entirely in static fields. These are a lazily created
 * singleton, the Context it was built with, an ACache handle, the token, and a MyVip.VipDataMember
 * that most profile getters read from. getInstance creates the singleton on first use and retries
 * the cache lookup if it failed. setDataMember must be called with a non-null member before
 * getHead_img or any other getter that delegates to dataMember.
 */
package nom.amixuse.huiying.model;

import android.content.Context;

import nom.amixuse.huiying.utils.ACache;

/**
 * @Description: 用户信息
 */
public class UserInfo {
    /********
     * 单例模式
     ********/
    public static UserInfo userInfo;
    public static Context context;

    /**
     * Every construction overwrites the static context. A failure in ACache.get is printed
     * and swallowed, which leaves mCache null.
     */
    public UserInfo(Context context) {
        UserInfo.context = context;
        try {
            mCache = ACache.get(context);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Only the first call constructs the instance, so a context passed on a later call does not
     * replace the stored context; it is used only for the cache retry. That retry calls ACache.get
     * outside any try, so a second failure propagates to the caller.
     */
    public static UserInfo getInstance(Context context) {
        if (userInfo == null) {
            userInfo = new UserInfo(context);
        }
        if (mCache == null) {
            mCache = ACache.get(context);
        }
        return userInfo;
    }

    /********
     * 用户身份token
     ********/
    public static String token;

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        UserInfo.token = token;
    }

    /********
     * 用户个人信息
     ********/
    public static MyVip.VipDataMember dataMember;

    public static MyVip.VipDataMember getDataMember() {
        return dataMember;
    }

    public static void setDataMember(MyVip.VipDataMember dataMember) {
        UserInfo.dataMember = dataMember;
    }

    /********
     * 用户头像地址
     ********/
    public static String head_img;

    /**
     * Reads through dataMember, so it throws NullPointerException while dataMember is null. The
     * same holds for getMember_end_time, getUsername, getListenCardCount, getUserBonusCount,
     * getAmount, getService_type and getService_name.
     */
    public static String getHead_img() {
        return dataMember.getHead_img();
    }

    public static void setHead_img(String head_img) {
        UserInfo.head_img = head_img;
    }

    /********
     * 会员到期时间
     ********/
    public static String member_end_time;

    public static String getMember_end_time() {
        return dataMember.getVip_end_time();
    }

    public static void setMember_end_time(String member_end_time) {
        UserInfo.member_end_time = member_end_time;
    }


    /********
     * 用户名称
     ********/
    public static String username;

    public static String getUsername() {
        return dataMember.getUsername();
    }

    public static void setUsername(String username) {
        UserInfo.username = username;
    }

    /********
     * 用户拥有体验卡数量
     ********/
    public static String listenCardCount;

    public static String getListenCardCount() {
        return dataMember.getListenCardCount();
    }

    public static void setListenCardCount(String listenCardCount) {
        UserInfo.listenCardCount = listenCardCount;
    }

    /********
     * 用户拥有的优惠卷数量
     ********/
    public static String userBonusCount;

    public static String getUserBonusCount() {
        return dataMember.getUserBonusCount();
    }

    public static void setUserBonusCount(String userBonusCount) {
        UserInfo.userBonusCount = userBonusCount;
    }

    /********
     * 用户可使用余额
     ********/
    public static String amount;

    public static String getAmount() {
        return dataMember.getAmount();
    }

    public static void setAmount(String amount) {
        UserInfo.amount = amount;
    }

    /********
     * 服务类型
     ********/
    public static String service_type;

    public static String getService_type() {
        return dataMember.getService_type();
    }

    public static void setService_type(String service_type) {
        UserInfo.service_type = service_type;
    }

    /********
     * 服务名称
     ********/
    public static String service_name;

    public static String getService_name() {
        return dataMember.getService_name();
    }

    public static void setService_name(String service_name) {
        UserInfo.service_name = service_name;
    }

    /**
     * Assigned in the constructor and again in getInstance. It stays null if ACache.get threw and
     * no later getInstance call has retried it.
     */
    public static ACache mCache;


    public static UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Replaces the singleton directly. Passing null makes the next getInstance call build a fresh
     * instance, which also overwrites context.
     */
    public static void setUserInfo(UserInfo userInfo) {
        UserInfo.userInfo = userInfo;
    }
}
