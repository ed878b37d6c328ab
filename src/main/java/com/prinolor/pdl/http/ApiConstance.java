/*
 * Holds the path fragments that NetWorkIntercept looks for in request paths and the fixed Basic
 * Authorization values it sends for each group of paths.
 */
package com.prinolor.pdl.http;

/**
 * 常量集合
 */
public final class ApiConstance {

    public static final String API_MALL = "mall/api/";

    public static final String API_MALL_ORDER = "mall-order/api/";

    public static final String API_USER = "member/api/user/";

    public static final String API_MEMBER = "member/api/";

    public static final String API_OSS = "oss/api/";

    public static final String API_PRODUCT = "mall/api/product/";

    public static final String API_ACTIVITIES = "mall/api/activities/";

    public static final String API_BARGAIN = "mall/api/bargain/";

    public static final String API_MALL_JEWELLERY = "mall/jewellery/api/";

    /**
     * Sent for paths containing API_MALL or API_MALL_JEWELLERY. Paths with API_PRODUCT,
     * API_ACTIVITIES or API_BARGAIN also contain API_MALL, so they get this value too.
     */
    public static final String TOKEN_MERCHANTS = "Basic bWFsbDpMOUlCb0pkMUpSdTViVHlv";

    public static final String TOKEN_MALL_ORDERS = "Basic bWFsbC1vcmRlcjpMOUlCb0pkMUpSdTViVHlv";

    public static final String TOKEN_USER = "Basic bWVtYmVyOkw5SUJvSmQxSlJ1NWJUeW8=";

    public static final String TOKEN_OSS = "Basic b3NzOkw5SUJvSmQxSlJ1NWJUeW8=";

    public ApiConstance() {
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

}
