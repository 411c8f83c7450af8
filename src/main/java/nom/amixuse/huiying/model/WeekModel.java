/*
 * Mutable holder of a flag string, an icon Drawable and a selected state, all public fields with
 * no accessors.
 */
package nom.amixuse.huiying.model;

import android.graphics.drawable.Drawable;

public class WeekModel {

    public String flag = null;

    public Drawable icon = null;

    public boolean isSelected = false;
}
