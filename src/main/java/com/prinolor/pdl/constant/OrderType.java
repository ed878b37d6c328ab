package com.prinolor.pdl.constant;

/**
 * 订单类型 ordinary(普通订单), bargaining(砍价结束生成订单), talneRia（超级购）
 */
public enum OrderType {
    //普通订单，砍价结束生成订单，超级购订单
    BARGAINING,
    /**
     * Constants are alphabetical, not in the order given in the comments above.
     */
    ORDINARY,
    SUPER_ORDER;
}
