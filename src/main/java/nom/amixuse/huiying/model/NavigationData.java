/*
 * Groups the course navigation lists: six CourseSortData lists and one string list, each bound by
 * Gson to a JSON key through @SerializedName. It only stores and returns them. It implements
 * Serializable without a serialVersionUID, so Java serialization derives one from the class shape,
 * and adding or removing fields stops earlier serialized copies from being read back.
 */
package nom.amixuse.huiying.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 课程导航数据
 * Java:    NavigationData.java
 * 对象简介: 课程导航数据
 */
public class NavigationData implements Serializable {

    /**
     * Gson matches keys exactly, so the capitalized key ColumnName fills columnName, while a key
     * written as columnName would be left unread and the field would stay null.
     */
    @SerializedName("ColumnName")
    public List<CourseSortData> columnName;

    /**
     * The field is itself named getStatic, hence the accessor names getGetStatic and setGetStatic;
     * the JSON key is the annotation's getStatic, not anything derived from the accessors.
     */
    @SerializedName("getStatic")
    public List<String> getStatic;

    @SerializedName("HotWordName")
    public List<CourseSortData> hotWordName;

    @SerializedName("LecturerName")
    public List<CourseSortData> lecturerName;

    @SerializedName("PayMode")
    public List<CourseSortData> payMode;

    @SerializedName("ThemeName")
    public List<CourseSortData> themeName;

    @SerializedName("VodSort")
    public List<CourseSortData> vodSort;

    public List<CourseSortData> getColumnName() {
        return columnName;
    }

    public List<String> getGetStatic() {
        return getStatic;
    }

    public List<CourseSortData> getHotWordName() {
        return hotWordName;
    }

    public List<CourseSortData> getLecturerName() {
        return lecturerName;
    }

    public List<CourseSortData> getPayMode() {
        return payMode;
    }

    public List<CourseSortData> getThemeName() {
        return themeName;
    }

    public List<CourseSortData> getVodSort() {
        return vodSort;
    }

    public void setColumnName(List<CourseSortData> columnName) {
        this.columnName = columnName;
    }

    public void setGetStatic(List<String> getStatic) {
        this.getStatic = getStatic;
    }

    public void setHotWordName(List<CourseSortData> hotWordName) {
        this.hotWordName = hotWordName;
    }

    public void setLecturerName(List<CourseSortData> lecturerName) {
        this.lecturerName = lecturerName;
    }

    public void setPayMode(List<CourseSortData> payMode) {
        this.payMode = payMode;
    }

    public void setThemeName(List<CourseSortData> themeName) {
        this.themeName = themeName;
    }

    public void setVodSort(List<CourseSortData> vodSort) {
        this.vodSort = vodSort;
    }
}
