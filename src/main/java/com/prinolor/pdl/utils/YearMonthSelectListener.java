package com.prinolor.pdl.utils;

import android.view.View;

import g.d.a.c.b;

import java.util.Date;

public final class YearMonthSelectListener implements b {
    /**
     * One instance is shared because the listener holds no state.
     */
    public static final YearMonthSelectListener INSTANCE = new YearMonthSelectListener();

    YearMonthSelectListener() {
    }

    @Override
    public final void onTimeSelect(Date date, View view) {
    }
}
