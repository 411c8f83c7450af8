// Stand-in for MagicIndicator IPagerIndicator: a view drawn under the titles that follows the pager's scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /** The title views, in order, laid out in the indicator's coordinates. */
    void onPositionDataProvide(List<View> titleViews);
}
