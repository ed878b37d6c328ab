package app.config;

import java.util.List;

import r.p.s_2;

import kotlin.jvm.internal.Intrinsics;

public final class SystemConfigListSetter<T> implements s_2 {

    public static final SystemConfigListSetter INSTANCE = new SystemConfigListSetter();

    @Override
    public void a(Object value) {
        List configs = (List) value;
        GlobalConfig shared = GlobalConfig.shared;
        Intrinsics.checkNotNullExpressionValue(configs, "it");
        Intrinsics.checkNotNullParameter(configs, "<set-?>");

        GlobalConfig.systemConfigs = configs;
    }
}
