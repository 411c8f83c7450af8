/*
 * Wraps one HotData object in data, read and replaced through getData and setData; data stays null
 * until set.
 */
package nom.amixuse.huiying.model;

public class HotMore extends BaseEntity {
    /**
     * data : [{"title":"音频2","description":"音频2","lect_name":"老师2","episode":"2","thumb":"fan2","vod_id":12,"id":2},{"title":"音频1","description":"音频1","lect_name":"老师1","episode":"1","thumb":"static/portal/image/xx.jpg","vod_id":11,"id":1}]
     */

    public HotData data;

    public HotData getData() {
        return data;
    }

    public void setData(HotData data) {
        this.data = data;
    }

}
