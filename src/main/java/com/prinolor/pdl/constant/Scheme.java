package com.prinolor.pdl.constant;

import java.util.Locale;

import kotlin.text.StringsKt;

/**
 * 统一资源标识符（URI）协议，用来区分数据来源
 */
public enum Scheme {
    HTTP("http"),
    HTTPS("https"),
    FILE("file"),
    CONTENT("content"),
    ASSETS("assets"),
    DRAWABLE("drawable"),
    CACHE("cache"),
    SLICE("slice"),
    UNKNOWN("");
    public static final Companion Companion = new Companion();
    private final String scheme;

    Scheme(String scheme) {
        this.scheme = scheme;
    }

    public boolean belongsTo(String uri) {
        // uri must be non-null; Locale.US keeps lower-casing independent of the device locale, and
        // scheme strings here are already lowercase. The scheme is matched up to its ":", so
        // "https:" is not taken for "http"; UNKNOWN matches any uri.
        Locale locale = Locale.US;
        String lowerCase = uri.toLowerCase(locale);
        return this == UNKNOWN || StringsKt.startsWith(lowerCase, this.scheme + ":", false);
    }

    public final String getScheme() {
        return this.scheme;
    }

    /**
     * 根据uri  返回具体哪种协议
     */
    public static final class Companion {
        private Companion() {

        }

        /**
         * Returns null for a null uri or when nothing matches; otherwise the first match in
         * declaration order wins, so order matters.
         */
        public Scheme ofUri(String uri) {
            if (uri != null) {
                for (Scheme scheme : Scheme.values()) {
                    if (scheme.belongsTo(uri)) {
                        return scheme;
                    }
                }
            }
            return null;
        }
    }
}
