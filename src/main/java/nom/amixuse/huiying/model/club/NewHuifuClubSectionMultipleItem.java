/*
 * Wraps one row of the club screen for a sectioned multi-type list adapter. A row is either a
 * section header, built from a title and a desc, or a content row tagged with one of the int type
 * constants and holding its NewHuifuClubDataModel. The adapter reads getItemType to pick a layout,
 * so each constant must match a view type registered there.
 */
package nom.amixuse.huiying.model.club;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionMultiEntity;

public class NewHuifuClubSectionMultipleItem extends SectionMultiEntity<NewHuifuClubDataModel> implements MultiItemEntity {
    //惠赋俱乐部items type
    public static final int BANNER = 0;//banner
    public static final int FUNCTION = 1;//功能站
    public static final int NOTICE = 2;//公告
    public static final int CHOICENESS = 3;//精华
    public static final int DRALOG_TIGER_RANGE_HEADER = 4;//超级龙虎
    public static final int DRALOG_TIGER_RANGE = 5;//超级龙虎
    public static final int CLASSIC_CASE = 6;//经典案例
    public static final int MASTER = 7;//高手必须知道
    public static final int CHARACTERISTIC = 8;//特色
    public static final int FAVOURABLE_COMMENT = 9;//好评
    public static final int TUYERE = 10;//风口
    public static final int RULE = 10;//规律
    public static final int OPPORTUNITY = 11;//机会
    public static final int MINEFIELD = 12;//地雷
    public int itemType;
    public boolean isMore = false;
    public String desc;
    public NewHuifuClubDataModel huifuClubDataModel;

    /**
     * Content row: the model goes both to the superclass and to huifuClubDataModel, so either
     * access path sees the same object.
     */
    public NewHuifuClubSectionMultipleItem(int itemType, NewHuifuClubDataModel data) {
        super(data);
        this.itemType = itemType;
        this.huifuClubDataModel = data;
    }

    /**
     * Header row: only the header text and desc are set, and huifuClubDataModel stays null.
     */
    public NewHuifuClubSectionMultipleItem(boolean isHeader, String header, String desc) {
        super(isHeader, header);
        this.desc = desc;
    }

    public NewHuifuClubDataModel getHuifuClubDataModel() {
        return huifuClubDataModel;
    }

    public void setHuifuClubDataModel(NewHuifuClubDataModel huifuClubDataModel) {
        this.huifuClubDataModel = huifuClubDataModel;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean isMore) {
        this.isMore = isMore;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
