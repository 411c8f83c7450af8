/*
 * Holds one group entry with click, price, rank, sort and status ints, like and choice flags, an
 * end flag, a mute flag and a list of MakeInfos. Accessors only read or write fields, with no
 * checks. Several accessor names do not follow the field names, so code that finds properties by
 * getter or setter name must use the names shown below.
 */
package nom.amixuse.huiying.model.club;

import java.util.List;

public class GroupList {

    public long add_time;
    public int click;
    public int id;
    /**
     * isEnd is read by getIsEnd and written by setIsEnd, so bean-style lookup names this property
     * isEnd.
     */
    public boolean isEnd;
    public String name;
    public String present;
    public int price;
    public int rank;
    public int sort;
    public int status;
    public int is_like;
    /**
     * infos is null until setInfos runs, and the getter returns the stored list itself.
     */
    public List<MakeInfos> infos;
    public int like_count;
    public int ischoice;
    public int is_my_stock;
    public int stub_level;

    //是否禁言
    public boolean isStop;


    public long getAdd_time() {
        return add_time;
    }

    public int getClick() {
        return click;
    }

    public int getId() {
        return id;
    }

    public List<MakeInfos> getInfos() {
        return infos;
    }

    public boolean getIsEnd() {
        return isEnd;
    }

    public int getIs_like() {
        return is_like;
    }

    public int getIs_my_stock() {
        return is_my_stock;
    }

    public int getIschoice() {
        return ischoice;
    }

    /**
     * Returns like_count, which is written by setLike_count rather than by a setLikeCount.
     */
    public int getLikeCount() {
        return like_count;
    }

    public String getName() {
        return name;
    }

    public String getPresent() {
        return present;
    }

    public int getPrice() {
        return price;
    }

    public int getRank() {
        return rank;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public int getStub_level() {
        return stub_level;
    }

    /**
     * Returns the mute flag; together with setStop, bean-style naming treats it as a property
     * called stop, not isStop.
     */
    public boolean isStop() {
        return isStop;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInfos(List<MakeInfos> infos) {
        this.infos = infos;
    }

    public void setIsEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public void setIs_my_stock(int is_my_stock) {
        this.is_my_stock = is_my_stock;
    }

    public void setIschoice(int ischoice) {
        this.ischoice = ischoice;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPresent(String present) {
        this.present = present;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The parameter is named stop, so the unqualified isStop here refers to the field, and no
     * this. prefix is needed.
     */
    public void setStop(boolean stop) {
        isStop = stop;
    }

    public void setStub_level(int stub_level) {
        this.stub_level = stub_level;
    }
}
