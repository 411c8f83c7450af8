/*
 * Holds one top-ten shareholder row, filled through its four-argument constructor, with Lombok
 * @Data adding accessors.
 */
package nom.amixuse.huiying.model.quotations2;

import lombok.Data;

/**
 * 十大股东
 */
@Data
public class QuotationBasicDataTenHolderModel {

    public String holderName; //股东名称
    public double holderHandStock; //持股数量
    public double shareRatio; //持股比例
    public String holderRank; //股东排名

    public QuotationBasicDataTenHolderModel(String holderName, double holderHandStock, double shareRatio, String holderRank) {
        this.holderName = holderName;
        this.holderHandStock = holderHandStock;
        this.shareRatio = shareRatio;
        this.holderRank = holderRank;
    }
}
