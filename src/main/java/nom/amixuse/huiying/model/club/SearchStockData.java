/*
 * Holds one row of a stock search result: the code, the name and its pinyin initials used for
 * matching, the latest price and change, and whether the stock is already in the user's list.
 */
package nom.amixuse.huiying.model.club;

//搜索查询股票数据
public class SearchStockData {

    /**
     * isMy : 1   //	是否是自选股
     * gain : 0.00   //	当前股票涨跌幅
     * nowPrice : 132.37    //	当前股票价格
     * stock : 600519   //	股票代码
     * gp_name : 贵州茅台    //	股票名称
     * gp_pinyin : GZMT    //	股票名称拼音首字母
     */

    public int isMy;
    /**
     * gain and nowPrice are doubles, so a price like 132.37 keeps its fractional part.
     */
    public double gain;
    public double nowPrice;
    /**
     * stock is a String, so a code keeps any leading zeros and is compared as text.
     */
    public String stock;
    public String gp_name;
    public String gp_pinyin;

    public int getIsMy() {
        return isMy;
    }

    public void setIsMy(int isMy) {
        this.isMy = isMy;
    }

    public double getGain() {
        return gain;
    }

    public void setGain(double gain) {
        this.gain = gain;
    }

    public double getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(double nowPrice) {
        this.nowPrice = nowPrice;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getGp_name() {
        return gp_name;
    }

    public void setGp_name(String gp_name) {
        this.gp_name = gp_name;
    }

    public String getGp_pinyin() {
        return gp_pinyin;
    }

    public void setGp_pinyin(String gp_pinyin) {
        this.gp_pinyin = gp_pinyin;
    }
}
