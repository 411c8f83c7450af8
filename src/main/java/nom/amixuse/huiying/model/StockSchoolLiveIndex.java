/*
 * Response model whose data field holds one Data payload. Data groups a CourseAll wrapper around
 * the vaild list of DataList items, a liveAll list of IndexDataLive items, a recomended list of
 * DataList items and a custom_url string. Data and CourseAll are non-static inner classes, so
 * creating either with new needs an enclosing StockSchoolLiveIndex instance.
 */
package nom.amixuse.huiying.model;

import java.io.Serializable;
import java.util.List;

public class StockSchoolLiveIndex extends BaseEntity {

    public Data data;



    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * A new Data has liveAll, recomended and courseAll set to null until their setters run, so
     * code that iterates these lists needs a null check.
     */
    public class Data implements Serializable {

        public CourseAll courseAll;
        public List<IndexDataLive> liveAll;
        public List<DataList> recomended;
        public String custom_url;

        public CourseAll getCourseAll() {
            return courseAll;
        }

        public void setCourseAll(CourseAll courseAll) {
            this.courseAll = courseAll;
        }

        public List<IndexDataLive> getLiveAll() {
            return liveAll;
        }

        public void setLiveAll(List<IndexDataLive> liveAll) {
            this.liveAll = liveAll;
        }

        public List<DataList> getRecomended() {
            return recomended;
        }

        public void setRecomended(List<DataList> recomended) {
            this.recomended = recomended;
        }

        public String getCustom_url() {
            return custom_url;
        }

        public void setCustom_url(String custom_url) {
            this.custom_url = custom_url;
        }


    }

    public class CourseAll implements Serializable {

        public List<DataList> vaild;

        public List<DataList> getVaild() {
            return vaild;
        }

        public void setVaild(List<DataList> vaild) {
            this.vaild = vaild;
        }



    }
}
