package com.prinolor.pdl.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import g.d.a.b.a;
import g.d.a.e.b;
import g.d.a.e.e;

import java.util.Calendar;

public final class PickerUtils {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds and shows a date picker whose range runs from twenty years back to the end of the
         * current year.
         */
        public final void pickYearMonth(final Context context) {
            Calendar calendar = Calendar.getInstance();
            Calendar calendar2 = Calendar.getInstance();
            Calendar calendar3 = Calendar.getInstance();
            // Field 1 is Calendar.YEAR.
            int i = Calendar.getInstance().get(1);
            // Months are zero-based, so (Y - 20, 0, 1) is January 1 twenty years before year Y.
            // Only the date is set; the time of day stays at the moment of creation.
            calendar2.set(i - 20, 0, 1);
            // 11 is December, so the range ends on December 31 of the current year.
            calendar3.set(i, 11, 31);
            a builder = new a(2);
            builder.o = context;
            builder.a = YearMonthSelectListener.INSTANCE;
            builder.b_3 = new boolean[]{true, true, false, false, false, false};
            builder.q = "取消";
            builder.p = "确定";
            builder.x = 16;
            builder.z = 16;
            builder.y = 17;
            builder.r = "日期";
            builder.B = false;
            builder.f = true;
            builder.u = Color.parseColor("#333333");
            builder.s = Color.parseColor("#F62643");
            builder.t = Color.parseColor("#999999");
            builder.w = -1;
            builder.v = -1;
            builder.c = calendar;
            builder.d = calendar2;
            builder.e = calendar3;
            builder.g = "年";
            builder.h = "月";
            builder.i = "日";
            builder.j = "时";
            builder.k = "分";
            builder.l = "秒";
            builder.C = true;
            builder.A = false;
            builder.B = true;
            b pickerView = new e(builder);
            if (pickerView.i.A) {
                Dialog dialog = pickerView.n;
                if (dialog != null) {
                    dialog.show();
                }
            } else if (!pickerView.c()) {
                pickerView.m = true;
                ViewGroup viewGroup = pickerView.g_4;
                pickerView.i.n.addView(viewGroup);
                pickerView.f.startAnimation(pickerView.l);
                pickerView.g_4.requestFocus();
            }
        }
    }
}
