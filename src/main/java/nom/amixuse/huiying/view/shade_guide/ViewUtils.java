package nom.amixuse.huiying.view.shade_guide;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    /** The bounds of child, a view inside parent, in parent's coordinates. */
    public static Rect getLocationInView(ViewGroup parent, View child) {
        Rect rect = new Rect(0, 0, child.getWidth(), child.getHeight());
        parent.offsetDescendantRectToMyCoords(child, rect);
        return rect;
    }
}
