/*
 * Share kinds: a poster advert, or a single cank product.
 */
package com.prinolor.pdl.constant;

/**
 * 投钻商品分享类型
 */
public enum ShareType {

    //cank(海报分享，广告类型)，cankProducts(投钻产品，分享该商品)
    cank,
    cankProducts;
}
