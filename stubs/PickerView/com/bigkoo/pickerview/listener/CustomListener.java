// Stand-in for Android-PickerView CustomListener: wires up the caller's own picker header layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
