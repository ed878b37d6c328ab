/*
 * String constants that serve as LiveData tags for refresh and fetch events. Each value is a
 * path-like string, and all the shown values are distinct, so no two events share a tag. The class
 * holds only static constants and an empty Companion.
 */
package com.prinolor.pdl.constant;

/**
 * LiveData 的标签
 */
public final class LiveDataTags {
    /**
     * A single Companion instance with no members. Its private constructor means this field is the
     * only instance that can exist.
     */
    public static final Companion Companion = new Companion();

    /**
     * 刷新订单 - 物流
     */
    public static final String Tag_Logistics = "/orders/logistics";

    /**
     * 刷新订单配置
     */
    public static final String Tag_Get_Orders_Config = "/orders/configs";

    /**
     * 刷新系统设置
     */
    public static final String Tag_Get_System_Config = "/system/configs";

    /**
     * 获取投钻活动列表
     */
    public static final String Tag_Get_Activities = "/activity/group_buy";

    /**
     * 获取投钻列表
     */
    public static final String Tag_Get_CankList = "/activity/cank_list";

    /**
     * 刷新购物车
     */
    public static final String Tag_Get_Cart = "/cart/refresh";

    /**
     * 更新收获地址列表
     */
    public static final String Tag_Get_Address_List = "/user/addressL_list";
    /**
     * 更新购物车中的收获地址信息
     */
    public static final String Tag_Get_Current_Address = "/user/addressL_current";

    /**
     * 获取投钻列表（活动类型为砍价的，等同于砍价活动列表）
     */
    public static final String Tag_Get_Bargain_Cank_List = "/bargain/cank_list";

    /**
     * 获取商品分类列表
     */
    public static final String Tag_Get_Product_Classify_List = "/product/classify_list";

    /**
     * 获取商品分类大类列表
     */
    public static final String Tag_Get_Product_Classify_Large = "/product/classify_large";

    /**
     * 获取商品搜索-热门搜索列表
     */
    public static final String Tag_Get_Product_Hot_Search = "/product/hot_search_list";

    /**
     * 获取配置的区域列表
     */
    public static final String Tag_Get_Area_List = "/product/area_list";

    /**
     * 获取首页顶部投钻列表
     */
    public static final String Tag_Get_Top_CANK = "/activity/top_cank";
    /**
     * 获取首页顶部活动列表
     */
    public static final String Tag_Get_Top_Activity = "/activity/top_activity";
    /**
     * 获取参与的活动列表
     */
    public static final String Tag_Get_My_CANK_List = "/activity/my_cank_list";

    public static final class Companion {
        /**
         * The private constructor stops any code outside LiveDataTags from creating more
         * instances.
         */
        private Companion() {

        }
    }
}
