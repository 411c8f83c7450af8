/*
 * Maps titles to image resource ids for two version types, 1 and 2, each with its own map filled
 * once in the static block. getImgByName picks the map by type and looks the title up, turning a
 * miss into -1. getAdditionMap hands back the whole map, or the empty map for any other type.
 */
package nom.amixuse.huiying.utils;

import android.util.ArrayMap;

import nom.amixuse.huiying.R;

public class AdditionUtils {

    public static final String RED_PACKET = "红包";
    public static final String HOME_WORK = "作业";
    public static final String ASSISTANT = "助教";

    public static final String ANNOUNCEMENT = "公告";

    public static final String ANNOUNCEMENT0 = "0告";
    public static final String ANNOUNCEMENT1 = "1告";
    public static final String ANNOUNCEMENT2 = "2告";
    public static final String ANNOUNCEMENT3 = "3告";
    public static final String ANNOUNCEMENT4 = "4告";
    public static final String ANNOUNCEMENT5 = "5告";
    public static final String ANNOUNCEMENT6 = "6告";
    public static final String ANNOUNCEMENT7 = "7告";
    public static final String ANNOUNCEMENT8 = "8告";
    public static final String ANNOUNCEMENT9 = "9告";

    /**
     * Returned by getAdditionMap for every unknown type. Because it is a shared static map,
     * anything put into it shows up in every later unknown-type result.
     */
    public static ArrayMap<String, Integer> EMPTY_MAP = new ArrayMap<>();
    public static ArrayMap<String, Integer> ADDITION_CLASSIC_MAP = new ArrayMap<>();

    public static final int ADDITION_CLASSIC_TYPE = 1;


    public static final int ADDITION_HUIFU_CLUB_TYPE = 2;
    public static ArrayMap<String, Integer> ADDITION_HUIFU_CLUB_MAP = new ArrayMap<>();

    static {
        // The maps hold only the entries put here, so any other title, including each announcement
        // constant above, gets -1 from getImgByName.
        ADDITION_CLASSIC_MAP.put(RED_PACKET, R.mipmap.red_packet_grey);
        ADDITION_HUIFU_CLUB_MAP.put(HOME_WORK, R.mipmap.ic_homework);
        ADDITION_HUIFU_CLUB_MAP.put(ASSISTANT, R.mipmap.ic_assistant);
    }

    /**
     * 获取Title对应的Img，找不到时返回-1
     *
     * @param additionType 版本类型
     * @param key          Title
     * @return 图片资源id
     */
    public static int getImgByName(int additionType, String key) {
        Integer integer = null;
        switch (additionType) {
            case ADDITION_CLASSIC_TYPE: { // 经典版
                integer = ADDITION_CLASSIC_MAP.get(key);
                break;
            }
            case ADDITION_HUIFU_CLUB_TYPE: {    // 汇辅会版
                integer = ADDITION_HUIFU_CLUB_MAP.get(key);
                break;
            }
            // An unknown type leaves integer null, so the method logs and then returns -1.
            default: {
                MyLog.e("EmotionUtils--", "the emojiMap is null!! Handle Yourself ");

                break;
            }
        }
        // Unboxing a null would throw, so a missing key or an unknown type becomes -1. For
        // example, type 2 with the red-packet title finds nothing and yields -1.
        return integer == null ? -1 : integer;
    }

    /**
     * 获取对应的Title列表
     *
     * @param type 版本类型
     * @return Title与图片的映射
     */
    public static ArrayMap<String, Integer> getAdditionMap(int type) {

        switch (type) {
            case ADDITION_CLASSIC_TYPE: { // 经典版
                return ADDITION_CLASSIC_MAP;
            }
            case ADDITION_HUIFU_CLUB_TYPE: { // 汇辅会版
                return ADDITION_HUIFU_CLUB_MAP;
            }
            default: {
                return EMPTY_MAP;
            }
        }

    }
}
