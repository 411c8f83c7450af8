/*
 * Plain holder for two strings, vod_id and PlayAuth.
 */
package nom.amixuse.huiying.model;

public class Videoid {

    public String vod_id;
    public String PlayAuth;

    public String getVod_id() {
        return vod_id;
    }

    public void setVod_id(String vod_id) {
        this.vod_id = vod_id;
    }

    public String getPlayAuth() {
        return PlayAuth;
    }

    /**
     * The parameter is lower-case playAuth, so the unqualified PlayAuth here refers to the field.
     */
    public void setPlayAuth(String playAuth) {
        PlayAuth = playAuth;
    }
}
