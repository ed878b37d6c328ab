package app.config;

import java.util.List;

import r.p.s_2;

import t.o.c.g_2;

public final class SystemConfigListSetter<T> implements s_2 {

    public static final SystemConfigListSetter INSTANCE = new SystemConfigListSetter();

    @Override
    public void a(Object value) {
        List configs = (List) value;
        g_2.d(configs, "it");
        g_2.e(configs, "<set-?>");

        GlobalConfig.systemConfigs = configs;
    }
}
