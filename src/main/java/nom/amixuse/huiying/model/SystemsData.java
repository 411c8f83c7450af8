/*
 * Response model carrying one Systems.DataList as its data, next to what BaseEntity holds.
 */
package nom.amixuse.huiying.model;

public class SystemsData extends BaseEntity{

    public Systems.DataList data;

    public Systems.DataList getData() {
        return data;
    }

    public void setData(Systems.DataList data) {
        this.data = data;
    }


}
