package nom.amixuse.huiying.model;

import lombok.Data;

/**
 * One row of the safety settings list: its name and whether the switch is on.
 */
@Data
public class SafeSettingModel {
    public String name;
    public boolean open;
}
