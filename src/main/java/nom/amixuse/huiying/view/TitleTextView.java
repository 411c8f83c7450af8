/*
 * A TextView whose isFocused override always returns true, so any behaviour that checks focus
 * treats this view as focused.
 */
package nom.amixuse.huiying.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TitleTextView extends TextView {

	public TitleTextView(Context context) {
		super(context);
	}

	public TitleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TitleTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean isFocused() {
		return true;
	}

}
