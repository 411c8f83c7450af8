package nom.amixuse.huiying.model;

import e.f.b.a_2;
import e.k.b.w.c_2;

/**
 * getPickerViewText returns the tactics name, so a null name gives null display text.
 */
public class ChoosingShareMethod implements a_2 {
    public int id;

    @c_2("tactics_name")
    public String mTacticsName;

    public ChoosingShareMethod(int tacticsId, String tacticsName) {
        this.id = tacticsId;
        this.mTacticsName = tacticsName;
    }

    public int getId() {
        return this.id;
    }

    @Override
    public String getPickerViewText() {
        return this.mTacticsName;
    }

    public String getTacticsName() {
        return this.mTacticsName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTacticsName(String tacticsName) {
        this.mTacticsName = tacticsName;
    }

}
