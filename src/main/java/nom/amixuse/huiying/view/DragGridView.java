package nom.amixuse.huiying.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid of preference options on the plan tab.
 */
public class DragGridView extends GridView {
    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
