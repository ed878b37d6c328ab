// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview.view.TimePickerView); no registry serves
// the library. A year and month picker: a title bar (cancel, title, submit) over a
// wheel for each of the year and month that the options ask for, within the options' date range.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Objects;

public class TimePickerView extends BasePickerView {
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;

    public TimePickerView(PickerOptions options) {
        super(Objects.requireNonNull(options, "options"));
        Context context = Objects.requireNonNull(options.context, "context");
        if (options.decorView == null && !options.isDialog) {
            if (!(context instanceof Activity)) {
                throw new IllegalArgumentException("the picker needs an Activity to show in");
            }
            options.decorView = ((Activity) context).findViewById(android.R.id.content);
        }

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(options.bgColorTitle);
        TextView cancel = titleText(context, options.textContentCancel, options.textColorCancel, options.textSizeSubmitCancel);
        TextView title = titleText(context, options.textContentTitle, options.textColorTitle, options.textSizeTitle);
        title.setGravity(Gravity.CENTER);
        TextView submit = titleText(context, options.textContentConfirm, options.textColorConfirm, options.textSizeSubmitCancel);
        titleBar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // A missing start or end date is taken as today here, so the year wheel holds only the
        // current year; the library falls back to a wide default year range.
        Calendar start = options.startDate != null ? options.startDate : Calendar.getInstance();
        Calendar end = options.endDate != null ? options.endDate : Calendar.getInstance();
        Calendar selected = options.date != null ? options.date : Calendar.getInstance();
        // Only the first two entries of type are ever read, so no day, hour, minute or second
        // wheel shows here; the library shows every wheel whose entry is true.
        boolean[] wheels = options.type != null ? options.type : new boolean[]{true, true, false, false, false, false};

        this.yearWheel = new NumberPicker(context);
        this.yearWheel.setMinValue(start.get(Calendar.YEAR));
        this.yearWheel.setMaxValue(end.get(Calendar.YEAR));
        // cyclic is not read and the wheels never wrap here, while the library loops its wheels
        // when cyclic is set.
        this.yearWheel.setWrapSelectorWheel(false);
        this.yearWheel.setFormatter(value -> value + (options.labelYear != null ? options.labelYear : ""));
        this.yearWheel.setValue(selected.get(Calendar.YEAR));
        this.monthWheel = new NumberPicker(context);
        this.monthWheel.setWrapSelectorWheel(false);
        this.monthWheel.setFormatter(value -> value + (options.labelMonth != null ? options.labelMonth : ""));
        limitMonths(start, end);
        this.monthWheel.setValue(selected.get(Calendar.MONTH) + 1);
        this.yearWheel.setOnValueChangedListener((picker, oldValue, newValue) -> limitMonths(start, end));

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        wheelRow.setGravity(Gravity.CENTER);
        wheelRow.setBackgroundColor(options.bgColorWheel);
        if (wheels[0]) {
            wheelRow.addView(this.yearWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        if (wheels[1]) {
            wheelRow.addView(this.monthWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setClickable(true);
        panel.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        panel.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.contentContainer = panel;

        cancel.setOnClickListener(view -> dismiss());
        submit.setOnClickListener(view -> {
            if (options.timeSelectListener != null) {
                Calendar chosen = Calendar.getInstance();
                chosen.clear();
                // The confirmed date here always has day 1 and midnight; the library takes day and
                // time from its own wheels as well.
                chosen.set(this.yearWheel.getValue(), this.monthWheel.getValue() - 1, 1);
                options.timeSelectListener.onTimeSelect(chosen.getTime(), view);
            }
            dismiss();
        });

        FrameLayout layer = new FrameLayout(context);
        layer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.rootView = layer;
        if (options.isDialog) {
            layer.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.mDialog = new Dialog(context);
            this.mDialog.setContentView(layer);
        } else {
            layer.setBackgroundColor(0x60000000);
            // An outside touch always dismisses here, whatever cancelable holds; the library
            // dismisses on it only when that switch is on.
            layer.setOnClickListener(view -> dismiss());
            layer.setFocusable(true);
            layer.setFocusableInTouchMode(true);
            layer.setOnKeyListener((view, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && isShowing()) {
                    dismiss();
                    return true;
                }
                return false;
            });
            layer.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }

        Animation comeIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        comeIn.setDuration(300);
        this.inAnim = comeIn;
    }

    /** Months 1 to 12, narrowed at the first and last year of the range. */
    private void limitMonths(Calendar start, Calendar end) {
        int year = this.yearWheel.getValue();
        int first = year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
        int last = year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
        this.monthWheel.setMinValue(first);
        this.monthWheel.setMaxValue(last);
    }

    private static TextView titleText(Context context, String text, int color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        if (sizeSp > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        }
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
