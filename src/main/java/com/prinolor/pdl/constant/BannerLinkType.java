/*
 * Banner link kinds, declared in the order of codes 0 through 5.
 */
package com.prinolor.pdl.constant;

public enum BannerLinkType {

    //0:无链接，1:商品详情，2:网页链接，3:商品详情展开，4:拼团，5:内部链接
    NO_LINK,
    COMMODITY_INFO,
    WEB_LINK,
    COMMODITY_INFO_LOOK,
    COMMODITY_INFO_GROUP,
    INTERNAL_LINK;
}
