// Replacement for PickerView's OnOptionsSelectListener, written from this app's calls: the chosen index of each column.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
