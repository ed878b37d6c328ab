package com.prinolor.pdl.utils;

import com.blankj.utilcode.util.Utils;

/**
 * Reads app resources without a context at hand.
 */
public final class ResUtils {

    public static String getString(int resId) {
        return Utils.getApp().getString(resId);
    }
}
