/*
 * Mutable holder for five values: an add time as a long and four Strings, with getters and setters
 * that drop the m prefix. No @SerializedName appears, so any Gson mapping would expect keys
 * spelled as the fields are, such as mStockName.
 */
package nom.amixuse.huiying.model;

public class ChoiceNess {

    public long mAddTime;

    /**
     * The increase range is kept as a String, so any numeric use needs parsing.
     */
    public String mIncreaseRange;

    public String mMethod;

    public String mStockName;

    public String mStudentName;

    public long getAddTime() {
        return this.mAddTime;
    }

    public String getIncreaseRange() {
        return this.mIncreaseRange;
    }

    public String getMethod() {
        return this.mMethod;
    }

    public String getStockName() {
        return this.mStockName;
    }

    public String getStudentName() {
        return this.mStudentName;
    }

    public void setAddTime(long addTime) {
        this.mAddTime = addTime;
    }

    public void setIncreaseRange(String increaseRange) {
        this.mIncreaseRange = increaseRange;
    }

    public void setMethod(String method) {
        this.mMethod = method;
    }

    public void setStockName(String stockName) {
        this.mStockName = stockName;
    }

    public void setStudentName(String studentName) {
        this.mStudentName = studentName;
    }

}
