/*
 * Plain holder of two public fields read through two getters; nothing here sets or validates them.
 */
package nom.amixuse.huiying.model.quotations2;

/**
 * 指标工具的使用权限：title 是指标名，is_qx 为是否可用（已购买）。
 */
public class VerifyUsedModel {
    public String title;
    public boolean is_qx;

    public String getTitle() {
        return title;
    }

    public boolean is_qx() {
        return is_qx;
    }
}
