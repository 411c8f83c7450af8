package nom.amixuse.huiying.adapter;

import android.content.Context;

/**
 * Adapter of the overdue-courses list; MyOverdueCoursesActivity only constructs it.
 */
public class OverdueCoursesAdapter {
    public Context context;

    public OverdueCoursesAdapter(Context context) {
        this.context = context;
    }
}
