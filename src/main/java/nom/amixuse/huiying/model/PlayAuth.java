package nom.amixuse.huiying.model;

/**
 * Reply of video/getPlayAuth: the player's authorisation for a course.
 */
@lombok.Data
public class PlayAuth extends BaseEntity {
    public Data data;

    @lombok.Data
    public static class Data {
        public VodInfo vodInfo;
    }

    @lombok.Data
    public static class VodInfo {
        public String alivod_id;
        public String playAuth;
    }
}
