/*
 * Holds app-wide configuration in static fields: the system config list and the order config,
 * which the setter observers in this package overwrite whenever a new value reaches them.
 */
package app.config;

import com.prinolor.pdl.beans.response.OrderConfig;
import com.prinolor.pdl.beans.response.SystemConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * [GlobalConfig] 存各种配置.
 */
public final class GlobalConfig {

    public static final GlobalConfig shared = null;

    /**
     * 系统配置.
     */
    public static List<SystemConfig> systemConfigs = new ArrayList<>();

    /**
     * 订单配置.
     */
    public static OrderConfig orderConfig;

    public static GlobalConfig instance = new GlobalConfig();

}
