// Stand-in for Android-PickerView's PickerOptions (com.bigkoo.pickerview.configure.PickerOptions); no registry
// serves the library. The code sets the picker up by writing these fields.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public final class PickerOptions {
    /** The only kind of picker this stand-in makes. */
    public static final int TYPE_PICKER_TIME = 2;

    /** The context the picker shows in; an Activity. */
    public Context context;
    /** Told the confirmed date. */
    public OnTimeSelectListener timeSelectListener;
    /** Which wheels show: year, month, day, hour, minute, second. */
    public boolean[] type;
    /** Cancel, submit and title texts. */
    public String textContentCancel;
    public String textContentConfirm;
    public String textContentTitle;
    /** Text sizes in sp: cancel and submit, wheel content, title. */
    public int textSizeSubmitCancel;
    public int textSizeContent;
    public int textSizeTitle;
    /** Colours: title text, submit text, cancel text, title bar background, wheel background. */
    public int textColorTitle;
    public int textColorConfirm;
    public int textColorCancel;
    public int bgColorTitle;
    public int bgColorWheel;
    /** Selected date, first date of the range, last date of the range. */
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    /** Labels after year, month, day, hour, minute, second. */
    public String labelYear;
    public String labelMonth;
    public String labelDay;
    public String labelHours;
    public String labelMinutes;
    public String labelSeconds;
    /**
     * Wheel switches the code sets: looping wheels, centred labels, cancel on outside touch (use does not tell
     * the last two apart); this picker has one fixed behaviour.
     */
    public boolean isCenterLabel;
    public boolean cyclic;
    public boolean cancelable;
    /** Whether the picker shows as a dialog instead of over the activity's content. */
    public boolean isDialog;
    /** The view the picker is added to when it is not a dialog; the activity's content view when left null. */
    public ViewGroup decorView;

    /** Only the time picker is supported. */
    public PickerOptions(int kind) {
        if (kind != TYPE_PICKER_TIME) {
            throw new IllegalArgumentException("only the time picker (2) is supported, not " + kind);
        }
    }
}
