// Stand-in for AutoSize AutoSizeCompat: re-applies the adapted density to a Resources object (e.g. in getResources()).
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {
    public static void autoConvertDensityOfGlobal(Resources resources) {
        if (AutoSize.sDesignSize > 0) AutoSize.apply(resources, AutoSize.sDesignSize, AutoSize.sBaseOnWidth);
    }
}
