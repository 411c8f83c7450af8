/*
 * Holder of an int type and a content list of YunDuanList entries. Each entry carries key,
 * send_time, plate_name and plate_desc, plus three more int fields: plate_sustainability,
 * plate_importance and px. YunDuanList is a non-static inner class, so creating one with new needs
 * an enclosing YunDuanCeLue instance.
 */
package nom.amixuse.huiying.model;

import java.util.List;

public class YunDuanCeLue {


    /**
     * type is an int and reads 0 until set; nothing here restricts its values.
     */
    public int type;
    public List<YunDuanList> content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<YunDuanList> getContent() {
        return content;
    }

    public void setContent(List<YunDuanList> content) {
        this.content = content;
    }

    public class YunDuanList {

        public int key;
        public String send_time;
        /**
         * The type and the name are split across lines, but this is a single declaration of the
         * String field plate_name.
         */
        public String

                plate_name;
        public String plate_desc;
        /**
         * These three ints and key read 0 until set, and the setters enforce no range.
         */
        public int plate_sustainability;
        public int plate_importance;
        public int px;

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public String getSend_time() {
            return send_time;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }

        public String getPlate_name() {
            return plate_name;
        }

        public void setPlate_name(String plate_name) {
            this.plate_name = plate_name;
        }

        public String getPlate_desc() {
            return plate_desc;
        }

        public void setPlate_desc(String plate_desc) {
            this.plate_desc = plate_desc;
        }

        public int getPlate_sustainability() {
            return plate_sustainability;
        }

        public void setPlate_sustainability(int plate_sustainability) {
            this.plate_sustainability = plate_sustainability;
        }

        public int getPlate_importance() {
            return plate_importance;
        }

        public void setPlate_importance(int plate_importance) {
            this.plate_importance = plate_importance;
        }

        public int getPx() {
            return px;
        }

        public void setPx(int px) {
            this.px = px;
        }
    }

}
