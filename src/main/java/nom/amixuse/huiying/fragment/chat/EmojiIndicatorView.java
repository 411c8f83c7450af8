package nom.amixuse.huiying.fragment.chat;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of page dots under an emotion panel; the dot of the shown page is dark.
 */
public class EmojiIndicatorView extends LinearLayout {

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Makes one dot per page, the first one selected.
     */
    public void initIndicator(int count) {
        removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = size;
            dot.setLayoutParams(params);
            dot.setBackgroundColor(i == 0 ? Color.DKGRAY : Color.LTGRAY);
            addView(dot);
        }
    }

    /**
     * Moves the selection from the dot of page startPosition to that of page nextPosition.
     */
    public void playByStartPointToNext(int startPosition, int nextPosition) {
        getChildAt(startPosition).setBackgroundColor(Color.LTGRAY);
        getChildAt(nextPosition).setBackgroundColor(Color.DKGRAY);
    }
}
