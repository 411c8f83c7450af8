/*
 * Response model whose data is a DataBean holding two file strings, bgFile and imgFile, and an int
 * tncode_y. toString prints data along with the error and message fields it inherits.
 */
package nom.amixuse.huiying.model;

public class VerifyBean extends BaseEntity {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "VerifyBean{" +
                "data=" + data +
                ", error='" + error + '\'' +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * A static nested class, unlike the inner classes in the other models here, so it can be
     * created without a VerifyBean instance.
     */
    public static class DataBean {

        public String bgFile;
        public String imgFile;
        public int tncode_y;

        public String getBgFile() {
            return bgFile;
        }

        public void setBgFile(String bgFile) {
            this.bgFile = bgFile;
        }

        public String getImgFile() {
            return imgFile;
        }

        public void setImgFile(String imgFile) {
            this.imgFile = imgFile;
        }

        public int getTncode_y() {
            return tncode_y;
        }

        public void setTncode_y(int tncode_y) {
            this.tncode_y = tncode_y;
        }
    }
}
