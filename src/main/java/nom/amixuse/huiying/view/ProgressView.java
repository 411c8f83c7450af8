/*
 * An indeterminate spinner that is created in code from a context alone.
 */
package nom.amixuse.huiying.view;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * 加载中的转圈（RefreshHeader 用）
 */
public class ProgressView extends ProgressBar {

    public ProgressView(Context context) {
        super(context);
        setIndeterminate(true);
    }
}
