// Replacement for PickerView's IPickerViewData, written from this app's calls: the text a picker row shows.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
