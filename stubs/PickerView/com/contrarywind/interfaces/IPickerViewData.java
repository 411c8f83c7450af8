// Stand-in for Android-PickerView IPickerViewData: an option that supplies its own display text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
