package com.lljjcoder.style.cityjd;

/**
 * Stand-in for the JD-style city picker's settings (com.lljjcoder, served by no registry): which
 * levels to pick; the app always asks for province, city and district.
 */
public final class JDCityConfig {
    public ShowType showType = ShowType.PRO_CITY_DIS;

    private JDCityConfig() {
    }

    public enum ShowType {
        PRO_CITY_DIS
    }

    public static final class Builder {
        public JDCityConfig build() {
            return new JDCityConfig();
        }
    }
}
