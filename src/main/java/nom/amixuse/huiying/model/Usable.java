/*
 * Response model whose data holds one page of UsableDataList entries, with page and totalPage
 * stored as ints. UsableData and UsableDataList are non-static inner classes of Usable, so
 * creating either with new needs an enclosing Usable instance. Neither one implements
 * Serializable.
 */
package nom.amixuse.huiying.model;

import java.util.List;

/**
 * @Description: 可使用代金券
 */
public class Usable extends BaseEntity {

    public UsableData data;

    public UsableData getData() {
        return data;
    }

    public void setData(UsableData data) {
        this.data = data;
    }

    /**
     * @Description: 可使用代金券
     */
    public class UsableData {

        public List<UsableDataList> list;
        /**
         * page and totalPage are both ints that default to 0, so a page where neither has been set
         * reads as page 0 of 0.
         */
        public int page;
        public int totalPage;

        public List<UsableDataList> getList() {
            return list;
        }

        public void setList(List<UsableDataList> list) {
            this.list = list;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }

    /**
     * Every field here is a String except use_end_date. Amounts such as min_goods_amount and
     * type_money must therefore be parsed before any arithmetic.
     */
    public class UsableDataList {

        public String bonus_id;
        public String bonus_type;
        public String description;
        /**
         * is_superpose is held as a String, not a boolean, so checks against it are string
         * comparisons.
         */
        public String is_superpose;
        public String min_goods_amount;
        public String type_money;
        /**
         * use_end_date is a long while use_start_date is a String, so comparing the two needs one
         * of them converted first.
         */
        public long use_end_date;
        public String use_start_date;


        public String getBonus_id() {
            return bonus_id;
        }

        public void setBonus_id(String bonus_id) {
            this.bonus_id = bonus_id;
        }

        public String getBonus_type() {
            return bonus_type;
        }

        public void setBonus_type(String bonus_type) {
            this.bonus_type = bonus_type;
        }


        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getIs_superpose() {
            return is_superpose;
        }

        public void setIs_superpose(String is_superpose) {
            this.is_superpose = is_superpose;
        }

        public String getMin_goods_amount() {
            return min_goods_amount;
        }

        public void setMin_goods_amount(String min_goods_amount) {
            this.min_goods_amount = min_goods_amount;
        }

        public String getType_money() {
            return type_money;
        }

        public void setType_money(String type_money) {
            this.type_money = type_money;
        }

        public long getUse_end_date() {
            return use_end_date;
        }

        public void setUse_end_date(long use_end_date) {
            this.use_end_date = use_end_date;
        }

        public String getUse_start_date() {
            return use_start_date;
        }

        public void setUse_start_date(String use_start_date) {
            this.use_start_date = use_start_date;
        }
    }

}
