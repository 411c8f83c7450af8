/*
 * Holds the on-demand video page's state as mutable static fields with defaults, so all code in
 * the process shares one copy and no instance is needed.
 */
package nom.amixuse.huiying.model.video;

/**
 * 存放点播页面信息信息
 */

public class VideoInfo {
    //直播还是录播
    public static int isSeries = 0;
    //价格信息
    public static String price = "";
    //默认的付费方式:0是单独购买,1是已订购。
    public static int payMode = 1;
    //最终观看时间
    public static long lastLookTime = 0;
    //有权限时候观看时间
    public static long tryAndLookTime = 0;
    //判断是否试看
    public static boolean isHaveQx = false;
    //分享的vodId
    public static String videoId = "";
    //视卡的信息
    public static int cardCount = 0;
    /**
     * 是否判断了是否登录
     */
    public static boolean isLogin = false;
    //当前播放的第几节
    public static int position = 0;
    //阿里云视频id与播放凭证
    public static String vid = "";
    /**
     * Starts empty, like vid, and as a static field keeps the last value written until reassigned.
     */
    public static String videoAuth = "";
    //设置里的“后台播放视频”
    public static boolean enablePlayBackground = false;
}
