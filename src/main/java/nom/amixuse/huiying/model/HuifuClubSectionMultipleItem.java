/*
 * One row of a sectioned, multi-type list for the BaseRecyclerViewAdapterHelper library. A row is
 * either a header with a title and desc, or a content row whose itemType selects its layout and
 * whose HuifuClubDataModel holds what it shows.
 */
package nom.amixuse.huiying.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionMultiEntity;

public class HuifuClubSectionMultipleItem extends SectionMultiEntity<HuifuClubDataModel> implements MultiItemEntity {
    /**
     * Values returned by getItemType, which a multi-item adapter maps to layouts, so changing a
     * number changes which layout a row gets.
     */
    public static final int BANNER = 0;
    public static final int FUNCTION = 1;
    public static final int NOTICE = 2;
    public static final int CHOICENESS = 3;
    public static final int DRALOG_TIGER_RANGE_HEADER = 4;
    public static final int DRALOG_TIGER_RANGE = 5;
    public static final int CLASSIC_CASE = 6;
    public static final int MASTER = 7;
    public static final int CHARACTERISTIC = 8;
    public static final int FAVOURABLE_COMMENT=9;
    public static final int RULE=10;
    public static final int TUYERE=10;
    public static final int OPPORTUNITY=11;
    public static final int MINEFIELD=12;

    public int itemType;
    public String desc;
    public boolean isMore;
    public HuifuClubDataModel huifuClubDataModel;

    /**
     * Header row: super records the header flag and title and desc is set here, while itemType
     * stays 0 and huifuClubDataModel stays null.
     */
    public HuifuClubSectionMultipleItem(boolean isHeader, String header, String desc) {
        super(isHeader, header);
        this.desc = desc;
    }

    /**
     * Content row: the model goes both to super as the section payload and to the local field;
     * setHuifuClubDataModel later replaces only the local field.
     */
    public HuifuClubSectionMultipleItem(int itemType, HuifuClubDataModel huifuClubDataModel) {
        super(huifuClubDataModel);
        this.itemType = itemType;
        this.huifuClubDataModel = huifuClubDataModel;
    }

    public String getDesc() {
        return desc;
    }

    public HuifuClubDataModel getHuifuClubDataModel() {
        return huifuClubDataModel;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHuifuClubDataModel(HuifuClubDataModel huifuClubDataModel) {
        this.huifuClubDataModel = huifuClubDataModel;
    }

    public void setMore(boolean more) {
        isMore = more;
    }
}
