/*
 * Subclass of BaseEntity whose only added state is a MemberPraiseDataList held in data, read and
 * written without checks.
 */
package nom.amixuse.huiying.model;

/**
 * 会员好评数据
 * Java:    MemberPraiseData.java
 * 对象简介: 会员好评数据
 */
public class MemberPraiseData extends BaseEntity {

    public MemberPraiseDataList data;

    public MemberPraiseDataList getData() {
        return data;
    }

    public void setData(MemberPraiseDataList data) {
        this.data = data;
    }
}
