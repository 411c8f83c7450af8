/*
 * Option for a picker list from the contrarywind pickerview library: an int id plus a name, which
 * getPickerViewText returns as the text the picker shows. Gson fills the name from tactics_name
 * and the id from id.
 */
package nom.amixuse.huiying.model;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

public class ChoosingShareMethod implements IPickerViewData {
    public int id;

    @SerializedName("tactics_name")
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
