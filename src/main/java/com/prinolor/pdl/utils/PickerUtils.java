/*
 * Shows a year-and-month wheel picker built from a pickerview PickerOptions. pickYearMonth fills
 * the options, builds a TimePickerView and then shows it itself, either as a dialog or by
 * attaching its root view to the options' decor view. A chosen value is passed to
 * YearMonthSelectListener.INSTANCE.
 */
package com.prinolor.pdl.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public final class PickerUtils {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final void pickYearMonth(final Context context) {
            Calendar calendar = Calendar.getInstance();
            Calendar calendar2 = Calendar.getInstance();
            Calendar calendar3 = Calendar.getInstance();
            // get(1) is Calendar.YEAR. The range runs from 1 January twenty years back to 31
            // December of the current year, because Calendar months count from 0 (month 0 is
            // January, month 11 is December).
            int i = Calendar.getInstance().get(1);
            calendar2.set(i - 20, 0, 1);
            calendar3.set(i, 11, 31);
            PickerOptions builder = new PickerOptions(PickerOptions.TYPE_PICKER_TIME);
            builder.context = context;
            builder.timeSelectListener = YearMonthSelectListener.INSTANCE;
            // The flags follow year, month, day, hour, minute, second order, so only the year and
            // month wheels show.
            builder.type = new boolean[]{true, true, false, false, false, false};
            builder.textContentCancel = "取消";
            builder.textContentConfirm = "确定";
            builder.textSizeSubmitCancel = 16;
            builder.textSizeContent = 16;
            builder.textSizeTitle = 17;
            builder.textContentTitle = "日期";
            builder.isCenterLabel = false;
            // Cyclic wheels wrap from the last item back to the first.
            builder.cyclic = true;
            builder.textColorTitle = Color.parseColor("#333333");
            builder.textColorConfirm = Color.parseColor("#F62643");
            builder.textColorCancel = Color.parseColor("#999999");
            // -1 as an ARGB int is opaque white.
            builder.bgColorTitle = -1;
            builder.bgColorWheel = -1;
            // The picker opens on the current date and time.
            builder.date = calendar;
            builder.startDate = calendar2;
            builder.endDate = calendar3;
            builder.labelYear = "年";
            builder.labelMonth = "月";
            builder.labelDay = "日";
            builder.labelHours = "时";
            builder.labelMinutes = "分";
            builder.labelSeconds = "秒";
            builder.cancelable = true;
            builder.isDialog = false;
            builder.isCenterLabel = true;
            BasePickerView pickerView = new TimePickerView(builder);
            // In dialog mode the dialog is shown only if one was created. Otherwise the isShowing
            // check keeps the root view from being added to the decor view twice.
            if (pickerView.mPickerOptions.isDialog) {
                Dialog dialog = pickerView.mDialog;
                if (dialog != null) {
                    dialog.show();
                }
            } else if (!pickerView.isShowing()) {
                // The view is marked as showing before it is added; then the content plays the
                // in-animation and the root view takes focus.
                pickerView.isShowing = true;
                ViewGroup viewGroup = pickerView.rootView;
                pickerView.mPickerOptions.decorView.addView(viewGroup);
                pickerView.contentContainer.startAnimation(pickerView.inAnim);
                pickerView.rootView.requestFocus();
            }
        }
    }
}
