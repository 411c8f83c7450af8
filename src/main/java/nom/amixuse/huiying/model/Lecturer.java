package nom.amixuse.huiying.model;

/**
 * Minimal lecturer record with an int id and a display name.
 */
public class Lecturer {

    public int id;
    public String lect_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLect_name() {
        return lect_name;
    }

    public void setLect_name(String lect_name) {
        this.lect_name = lect_name;
    }
}
