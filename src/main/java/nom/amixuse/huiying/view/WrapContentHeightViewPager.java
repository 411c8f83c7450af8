/*
 * A ViewPager subclass that only forwards its two constructors and adds no behaviour, so it
 * measures and pages exactly like ViewPager.
 */
package nom.amixuse.huiying.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class WrapContentHeightViewPager extends ViewPager {

	public WrapContentHeightViewPager(Context context) {
		super(context);
	}

	public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
