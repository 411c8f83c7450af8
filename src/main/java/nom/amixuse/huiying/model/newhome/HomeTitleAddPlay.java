/*
 * Response wrapper whose data groups a SeriesInfo, a VodInfo and a list of ThemeList entries, each
 * filled from its own key.
 */
package nom.amixuse.huiying.model.newhome;

import java.util.List;

import nom.amixuse.huiying.model.BaseEntity;

public class HomeTitleAddPlay extends BaseEntity {

    public TitleAddPlayData data;

    public TitleAddPlayData getData() {
        return data;
    }

    public void setData(TitleAddPlayData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing HomeTitleAddPlay; its three fields
     * stay null until set.
     */
    public class TitleAddPlayData {

            public SeriesInfo seriesInfo;
            public VodInfo vodInfo;
            public List<ThemeList> themeList;

            public SeriesInfo getSeriesInfo() {
                return seriesInfo;
            }

            public void setSeriesInfo(SeriesInfo seriesInfo) {
                this.seriesInfo = seriesInfo;
            }

            public VodInfo getVodInfo() {
                return vodInfo;
            }

            public void setVodInfo(VodInfo vodInfo) {
                this.vodInfo = vodInfo;
            }

            public List<ThemeList> getThemeList() {
                return themeList;
            }

            public void setThemeList(List<ThemeList> themeList) {
                this.themeList = themeList;
            }

    }
}
