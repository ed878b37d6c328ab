/*
 * Shared singleton that the year-month picker uses as its selection callback; its onTimeSelect
 * receives the chosen date and view.
 */
package com.prinolor.pdl.utils;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Date;

public final class YearMonthSelectListener implements OnTimeSelectListener {
    public static final YearMonthSelectListener INSTANCE = new YearMonthSelectListener();

    YearMonthSelectListener() {
    }

    @Override
    public final void onTimeSelect(Date date, View view) {
    }
}
