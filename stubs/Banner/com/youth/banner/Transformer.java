// Stand-in for Banner 1.4 Transformer: page transition effects; Default is the plain slide.
package com.youth.banner;

import androidx.viewpager.widget.ViewPager;

public class Transformer {
    public static final ViewPager.PageTransformer Default = (page, position) -> { };
}
