// Stand-in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview.listener.OnTimeSelectListener);
// no registry serves the library.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** The date the user confirmed, and the view that confirmed it. */
    void onTimeSelect(Date date, View view);
}
