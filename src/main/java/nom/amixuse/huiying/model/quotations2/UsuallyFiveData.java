/*
 * Lombok generates setters only, and all fields are public for reading.
 */
package nom.amixuse.huiying.model.quotations2;

import java.util.List;

import lombok.Setter;

/**
 * 通用的五列数据：外层三个数，fiveData 每行五列文字。
 */
@Setter
public class UsuallyFiveData {
    public String s1;
    public String s2;
    public String s3;
    public List<FiveData> fiveData;

    /**
     * An inner, non-static class, so each instance needs an enclosing UsuallyFiveData.
     */
    @Setter
    public class FiveData {
        public String s1;
        public String s2;
        public String s3;
        public String s4;
        public String s5;
    }
}
