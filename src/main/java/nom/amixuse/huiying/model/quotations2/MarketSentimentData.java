/*
 * Carries market sentiment figures as strings, including today and yesterday versions of a count,
 * ratio and height, plus four string lists: data1, data2, data3 and date. Every field is public
 * and also has a plain getter and setter, so callers may use either. Unlike MarketOverviewModel,
 * this class neither implements Serializable nor overrides equals, so two instances compare by
 * identity only.
 */
package nom.amixuse.huiying.model.quotations2;

import java.util.List;

public class MarketSentimentData {
    /**
     * Every figure is stored as text, so any arithmetic needs parsing first, and a null or
     * non-numeric value is left for the caller to handle.
     */
    public String boom;
    public String fall;
    public String todayNum;
    public String todayRatio;
    public String todayHeight;
    public String yesdayNum;
    public String yesdayRatio;
    public String yesdayHeight;
    public String rise;
    public String lowerLimit;
    public String dailyLimit;
    public String strength;
    public String dailyLimitYes;
    /**
     * Nothing here ties the sizes of data1, data2, data3 and date together, so code that walks
     * them by a shared index must check each list's size.
     */
    public List<String> data1;
    public List<String> data2;
    public List<String> data3;
    public List<String> date;

    public String getBoom() {
        return boom;
    }

    public void setBoom(String boom) {
        this.boom = boom;
    }

    public String getFall() {
        return fall;
    }

    public void setFall(String fall) {
        this.fall = fall;
    }

    public String getTodayNum() {
        return todayNum;
    }

    public void setTodayNum(String todayNum) {
        this.todayNum = todayNum;
    }

    public String getTodayRatio() {
        return todayRatio;
    }

    public void setTodayRatio(String todayRatio) {
        this.todayRatio = todayRatio;
    }

    public String getTodayHeight() {
        return todayHeight;
    }

    public void setTodayHeight(String todayHeight) {
        this.todayHeight = todayHeight;
    }

    public String getYesdayNum() {
        return yesdayNum;
    }

    public void setYesdayNum(String yesdayNum) {
        this.yesdayNum = yesdayNum;
    }

    public String getYesdayRatio() {
        return yesdayRatio;
    }

    public void setYesdayRatio(String yesdayRatio) {
        this.yesdayRatio = yesdayRatio;
    }

    public String getYesdayHeight() {
        return yesdayHeight;
    }

    public void setYesdayHeight(String yesdayHeight) {
        this.yesdayHeight = yesdayHeight;
    }

    public String getRise() {
        return rise;
    }

    public void setRise(String rise) {
        this.rise = rise;
    }

    public String getLowerLimit() {
        return lowerLimit;
    }

    public void setLowerLimit(String lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public String getDailyLimit() {
        return dailyLimit;
    }

    public void setDailyLimit(String dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    public String getStrength() {
        return strength;
    }

    public void setStrength(String strength) {
        this.strength = strength;
    }

    public String getDailyLimitYes() {
        return dailyLimitYes;
    }

    public void setDailyLimitYes(String dailyLimitYes) {
        this.dailyLimitYes = dailyLimitYes;
    }

    public List<String> getData1() {
        return data1;
    }

    /**
     * Keeps the caller's list reference itself, not a copy, so later changes to that list show
     * through getData1; null is stored as given.
     */
    public void setData1(List<String> data1) {
        this.data1 = data1;
    }

    public List<String> getData2() {
        return data2;
    }

    public void setData2(List<String> data2) {
        this.data2 = data2;
    }

    public List<String> getData3() {
        return data3;
    }

    public void setData3(List<String> data3) {
        this.data3 = data3;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object's state.
     */
    public List<String> getDate() {
        return date;
    }

    public void setDate(List<String> date) {
        this.date = date;
    }
}
