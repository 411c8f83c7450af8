/*
 * Mutable holder for one case entry: an add time as a long and seven Strings covering stock code
 * and name, method, increase range, content, description and an image URL. It shares four fields
 * with ChoiceNess under the same names but is a separate class, so neither can be passed where the
 * other is expected.
 */
package nom.amixuse.huiying.model;

public class ClassicCase {

    public long mAddTime;

    public String mContent;

    public String mDescription;

    public String mImgUrl;

    /**
     * As in ChoiceNess, the increase range is text; nothing here parses or validates it, and every
     * field stays null or 0 until set.
     */
    public String mIncreaseRange;

    public String mMethod;

    public String mStockCode;

    public String mStockName;

    public long getAddTime() {
        return this.mAddTime;
    }

    public String getContent() {
        return this.mContent;
    }

    public String getDescription() {
        return this.mDescription;
    }

    public String getImgUrl() {
        return this.mImgUrl;
    }

    public String getIncreaseRange() {
        return this.mIncreaseRange;
    }

    public String getMethod() {
        return this.mMethod;
    }

    public String getStockCode() {
        return this.mStockCode;
    }

    public String getStockName() {
        return this.mStockName;
    }

    public void setAddTime(long addTime) {
        this.mAddTime = addTime;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setImgUrl(String imgUrl) {
        this.mImgUrl = imgUrl;
    }

    public void setIncreaseRange(String increaseRange) {
        this.mIncreaseRange = increaseRange;
    }

    public void setMethod(String method) {
        this.mMethod = method;
    }

    public void setStockCode(String stockCode) {
        this.mStockCode = stockCode;
    }

    public void setStockName(String stockName) {
        this.mStockName = stockName;
    }

}
