package nom.amixuse.huiying.model;

import java.io.Serializable;

/**
 * Reply of Miscellaneous/appUpdate: the newest version of the app. Serializable because the update
 * dialog receives it through its arguments.
 */
public class Update extends BaseEntity implements Serializable {
    public UpdateData data;

    public UpdateData getData() {
        return data;
    }

    public static class UpdateData implements Serializable {
        public DataInfo update_info;

        public DataInfo getUpdate_info() {
            return update_info;
        }
    }

    public static class DataInfo implements Serializable {
        /** Version code of the newest build, compared with the installed versionCode. */
        public int v_num;
        public String versionName;
        /** Release notes as HTML. */
        public String content;
        public String down_url;
        /** 1: the user cannot skip the update. */
        public int is_forced_updates;

        public int getV_num() {
            return v_num;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getContent() {
            return content;
        }

        public String getdown_url() {
            return down_url;
        }

        public int getIs_forced_updates() {
            return is_forced_updates;
        }
    }
}
