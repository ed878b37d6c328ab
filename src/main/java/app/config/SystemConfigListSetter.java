/*
 * Observer that stores each list it receives as GlobalConfig.systemConfigs, replacing the previous
 * list object.
 */
package app.config;

import java.util.List;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class SystemConfigListSetter<T> implements Observer {

    public static final SystemConfigListSetter INSTANCE = new SystemConfigListSetter();

    @Override
    public void onChanged(Object value) {
        List configs = (List) value;
        // A null value makes these Kotlin checks throw, so systemConfigs is never set to null
        // here.
        Intrinsics.checkNotNullExpressionValue(configs, "it");
        Intrinsics.checkNotNullParameter(configs, "<set-?>");

        GlobalConfig.systemConfigs = configs;
    }
}
