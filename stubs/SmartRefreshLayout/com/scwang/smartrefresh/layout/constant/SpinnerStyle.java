// Stand-in for SmartRefreshLayout 1.x SpinnerStyle: Translate moves the header/footer with the content; Scale does so until it is fully shown, then keeps it centred in the growing gap.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale
}
