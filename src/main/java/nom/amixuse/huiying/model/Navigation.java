/*
 * BaseEntity subclass adding only a NavigationData payload in data, with a getter and setter that
 * do no checks.
 */
package nom.amixuse.huiying.model;

/**
 * 课程导航
 * Java:    Navigation.java
 * 对象简介: 课程导航
 */
public class Navigation extends BaseEntity {

    public NavigationData data;

    public NavigationData getData() {
        return data;
    }

    public void setData(NavigationData data) {

        this.data = data;
    }
}
