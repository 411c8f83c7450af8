/*
 * Bundles the payload that PlanIndex wraps: a list of CourseList entries, a list of HotwordsList
 * items, one IndexDataLive object, a URL string and several int counters and flags. Each member is
 * a public field with a pass-through getter and setter, and nothing is computed across them.
 */
package nom.amixuse.huiying.model.plan;

import java.util.List;

import nom.amixuse.huiying.model.HotwordsList;
import nom.amixuse.huiying.model.IndexDataLive;

public class IsPlanData {
    /**
     * This field has the same name as its element type HotwordsList, which Java allows because
     * type names and variable names are resolved separately. In the setter, the same-named
     * parameter shadows the field, so this. is required to reach it.
     */
    public List<HotwordsList> HotwordsList;
    public String audition_url;
    public int is_login;
    public int is_myplan;
    public List<CourseList> list;
    public IndexDataLive liveInfo;
    public int myplanLimit;
    public int page;
    /**
     * totalPercentage is an int, unlike the String percentage held by each CourseList in list.
     */
    public int totalPercentage;

    public String getAudition_url() {
        return audition_url;
    }

    public void setAudition_url(String audition_url) {
        this.audition_url = audition_url;
    }

    public List<HotwordsList> getHotwordsList() {
        return HotwordsList;
    }

    public void setHotwordsList(List<HotwordsList> HotwordsList) {
        this.HotwordsList = HotwordsList;
    }

    public int getIs_login() {
        return is_login;
    }

    public void setIs_login(int is_login) {
        this.is_login = is_login;
    }

    public int getIs_myplan() {
        return is_myplan;
    }

    public void setIs_myplan(int is_myplan) {
        this.is_myplan = is_myplan;
    }

    public List<CourseList> getList() {
        return list;
    }

    public void setList(List<CourseList> list) {
        this.list = list;
    }

    public IndexDataLive getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(IndexDataLive liveInfo) {
        this.liveInfo = liveInfo;
    }

    public int getMyplanLimit() {
        return myplanLimit;
    }

    public void setMyplanLimit(int myplanLimit) {
        this.myplanLimit = myplanLimit;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotalPercentage() {
        return totalPercentage;
    }

    public void setTotalPercentage(int totalPercentage) {
        this.totalPercentage = totalPercentage;
    }
}
