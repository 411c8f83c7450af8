/*
 * Holds three lists of Integer ids under l_id, p_id and s_id, each a one-element list in the
 * sample. It is Serializable, so the list objects assigned here must be serializable too.
 */
package nom.amixuse.huiying.model;

import java.io.Serializable;
import java.util.List;

public class KeyWord implements Serializable {

    /**
     * l_id : [901]
     * p_id : [501]
     * s_id : [201]
     */

    public List<Integer> l_id;
    public List<Integer> p_id;
    public List<Integer> s_id;

    public List<Integer> getL_id() {
        return l_id;
    }

    public List<Integer> getP_id() {
        return p_id;
    }

    public List<Integer> getS_id() {
        return s_id;
    }

    public void setL_id(List<Integer> l_id) {
        this.l_id = l_id;
    }

    public void setP_id(List<Integer> p_id) {
        this.p_id = p_id;
    }

    public void setS_id(List<Integer> s_id) {
        this.s_id = s_id;
    }
}
