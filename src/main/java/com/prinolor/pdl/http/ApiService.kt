/*
 * Declares the app's HTTP client surface as a Retrofit interface: each annotated method maps to
 * one relative endpoint under the Retrofit base URL, and each returns an RxJava Observable,
 * imported under the alias Deferred. Inputs reach the server in three ways. Short identifiers go
 * into @Path segments. Filters and paging go into @Query parameters. Structured payloads arrive as
 * a caller-built RequestBody, or as a MultipartBody.Part for uploads. The methods share no state
 * and impose no call order, except for what the server requires, such as sending an SMS code
 * before verifying or logging in with it.
 */
package com.prinolor.pdl.http

import com.prinolor.pdl.beans.ActivityInfo
import com.prinolor.pdl.beans.Address
import com.prinolor.pdl.beans.Area
import com.prinolor.pdl.beans.Attend
import com.prinolor.pdl.beans.Bag
import com.prinolor.pdl.beans.Banner
import com.prinolor.pdl.beans.CankActivity
import com.prinolor.pdl.beans.CankDetail
import com.prinolor.pdl.beans.CankJoinBean
import com.prinolor.pdl.beans.Classify
import com.prinolor.pdl.beans.HotSearchItem
import com.prinolor.pdl.beans.Item
import com.prinolor.pdl.beans.LoginResult
import com.prinolor.pdl.beans.Logistics
import com.prinolor.pdl.beans.Order
import com.prinolor.pdl.beans.Page
import com.prinolor.pdl.beans.Page2
import com.prinolor.pdl.beans.Page3
import com.prinolor.pdl.beans.Page4
import com.prinolor.pdl.beans.Product
import com.prinolor.pdl.beans.ProductClassify
import com.prinolor.pdl.beans.ProductComment
import com.prinolor.pdl.beans.Shop
import com.prinolor.pdl.beans.User
import com.prinolor.pdl.beans.response.AddCartResp
import com.prinolor.pdl.beans.response.BaseResponse
import com.prinolor.pdl.beans.response.CommentResp
import com.prinolor.pdl.beans.response.MerchantApplyResponse
import com.prinolor.pdl.beans.response.OrderConfig
import com.prinolor.pdl.beans.response.OrderCreateResult
import com.prinolor.pdl.beans.response.ProviderApplyResponse
import com.prinolor.pdl.beans.response.SystemConfig
import com.prinolor.pdl.constant.ActivityType
import com.prinolor.pdl.constant.CankStateEnum

import okhttp3.MultipartBody
import okhttp3.RequestBody

import io.reactivex.Observable as Deferred

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Most methods declare the bare payload type, such as User, Boolean, Page2 or Order. Only
 * getProviderApplyInfo, getMerchantsApplyInfo, providerApply and merchantApply declare
 * BaseResponse<...>, so their callers receive the wrapper object rather than just its data. Kotlin
 * default arguments on these methods are filled in by the caller before Retrofit sees the call.
 */
interface ApiService {

    // ====================================== 用户 Start ====================================================

    @GET("member/api/user/profile")
    fun getUserInfo(): Deferred<User>

    /**
     * The phone number is the only input and becomes a URL-encoded path segment. The Boolean
     * result is whatever the server returns in the body.
     */
    @GET("member/api/user/exists/{phone}")
    fun checkPhoneExists(@Path("phone") phone: String): Deferred<Boolean>

    /**
     * 手机验证码
     */
    @PUT("member/api/user/quick_logon/send_sms/phone@{phone}")
    fun getVerifyCode(@Path("phone") phone: String): Deferred<Boolean>

    /**
     * The type string is inserted as the last path segment. snedBindPhoneCode hardcodes one such
     * value, so calling sendVerifyCode(phone, "REGISTER_SMS_TEMPLATE") resolves to the same URL.
     */
    @PUT("member/api/user/send/{phone}/sms_verification/{type}")
    fun sendVerifyCode(
        @Path("phone") phone: String,
        @Path("type") type: String
    ): Deferred<Boolean>

    /**
     * 绑定手机号的验证码，与 sendVerifyCode 同一接口，类型为 REGISTER_SMS_TEMPLATE
     */
    @PUT("member/api/user/send/{phone}/sms_verification/REGISTER_SMS_TEMPLATE")
    fun snedBindPhoneCode(@Path("phone") phone: String): Deferred<Boolean>

    /**
     * Retrofit binds path values by name, not by argument position. The Kotlin order is phone,
     * smsCode, type, but the URL puts type before the code. For example, verifyCode("p", "c", "t")
     * requests member/api/user/verification/p/type@t/c.
     */
    @GET("member/api/user/verification/{phone}/type@{type}/{smsCode}")
    fun verifyCode(
        @Path("phone") phone: String,
        @Path("smsCode") smsCode: String,
        @Path("type") type: String
    ): Deferred<Boolean>

    /**
     * 账号密码登录
     */
    @POST("member/api/user/login/{username}/password/{password}")
    fun loginByPassword(
        @Path("username") username: String,
        @Path("password") password: String,
    ): Deferred<LoginResult>

    /**
     * 获取用户地址列表
     */
    @GET("member/api/user_harvest_address/all")
    fun getAddressList(): Deferred<List<Address>>

    /**
     * 删除用户地址
     */
    @DELETE("member/api/user_harvest_address/{addressId}")
    fun delAddress(@Path("addressId") addressId : Int): Deferred<Boolean>

    /**
     * 修改用户地址
     */
    @POST("member/api/user_harvest_address/")
    fun editAddress(@Body requestBody: RequestBody): Deferred<Int>

    /**
     * 新增用户地址
     */
    @PUT("member/api/user_harvest_address/")
    fun createAddress(@Body requestBody: RequestBody): Deferred<Int>

    /**
     * 重置密码
     */
    @POST("member/api/user/retrieve_password/phone/{phone}")
    fun resetPasswordByPhone(
        @Path("phone") phone: String,
        @Query("password") password: String,
        @Query("code") code: String,
    ): Deferred<LoginResult>

    /**
     * 快速登录
     */
    @PUT("member/api/user/quick_logon/phone@{phone}")
    fun verifyAndLogin(
        @Path("phone") phone: String,
        @Query("smsCode") smsCode: String,
        @Query("login") login: Boolean = true,
    ): Deferred<LoginResult>

    /**
     * 第三方登录
     * @param source 第三方类型
     * @param notBindRegister 未绑定手机号是否自动注册，默认是true
     */
    @POST("member/api/user/open_account_login/{source}/{openId}")
    fun thirdLogin(
        @Path("source") source: String,
        @Path("openId") openId: String,
        @Query("notBindRegister") notBindRegister: Boolean = true
    ): Deferred<LoginResult>

    /**
     * 绑定手机号
     */
    @POST("member/api/user/binding_phone/{phone}")
    fun bindPhone(
        @Path("phone") phone: String,
        @Query("code") code: String,
    ): Deferred<LoginResult>

    // ========================================== 用户 End ================================================

    // ========================================= 首页 start =================================================

    /**
     * 获取首页banner和自留地banner
     * @param source 分类，默认 BANNER
     * @param otherType 首页默认传0 自留地banner传1
     */
    @GET("member/api/outer_chain/common/all_source_otherType@{source}@{otherType}")
    fun getHomeBanner(
        @Path("source") source: String = "BANNER",
        @Path("otherType") otherType: Int? = 0
    ): Deferred<List<Banner>>

    @GET("member/api/outer_chain/common/all_source_otherType@{source}@{otherType}")
    fun getShopsBanner(
        @Path("source") source: String = "BANNER",
        @Path("otherType") otherType: Int? = 1
    ): Deferred<List<Banner>>

    /**
     * 根据用户定位信息按距离分页查询商店
     * @param pageNum  分页，第几页
     * @param pageSize  分页，每页多少条
     * @param longitude  经度
     * @param latitude   纬度
     */
    @POST("mall/api/mall/app/merchants/page/distance")
    fun getMerchants(
        @Query("pageNum") pageNum : Int,
        @Query("pageSize") pageSize : Int,
        @Query("longitude") longitude : Double?,
        @Query("latitude") latitude : Double?,
        @Query("merchantsName")  merchantsName : String?
    ) : Deferred<Page2<Shop>>

    /**
     * 获取所有商城一级品类
     */
    @GET("mall/jewellery/api/product/productCategoryList")
    fun getClassifyList(): Deferred<List<Classify>>

    /**
     * Takes no paging arguments and expects the whole list in one response. getBeinActivities is
     * the paged, type-filtered variant.
     */
    @GET("mall/api/activities/listBeinActivities")
    fun findBeingActivities(): Deferred<List<ActivityInfo>>

    /**
     * 获取所有竞拍活动
     */
    @GET("mall-order/api/spell_benefit/activity/order/{active_product_type}/stage")
    fun getBeinActivities(
        @Path("active_product_type") activeProductType : String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("participateSize") participateSize :Int = 0
    ): Deferred<Page2<ActivityInfo>>

    /**
     * Shares the path prefix of getBeinActivities but ends in /number_one and decodes a single
     * ActivityInfo rather than a page. Its participateSize default is 10, while the paged list
     * defaults to 0.
     */
    @GET("mall-order/api/spell_benefit/activity/order/{active_product_type}/stage/number_one")
    fun getTopActivity(
        @Path("active_product_type") activeProductType : String,
        @Query("participateSize") participateSize :Int = 10
    ): Deferred<ActivityInfo>

    /**
     * activeProductType defaults to the enum constant's name string, "SUPER_ORDER". pageNum has no
     * default and comes after a defaulted parameter, so a Kotlin caller that relies on the type
     * default must pass it by name, for example getHistoryActivity(pageNum = 2).
     */
    @GET("mall-order/api/spell_benefit/activity/order/{active_product_type}/previous")
    fun getHistoryActivity(
        @Path("active_product_type") activeProductType : String = ActivityType.SUPER_ORDER.name,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int = 20,
        @Query("participateSize") participateSize :Int = 0
    ):  Deferred<Page2<ActivityInfo>>

    /**
     * activeId is an Int here, and paging defaults to page 1 with 20 items. The onlooker
     * counterpart getCankers takes a String id and requires both paging values.
     */
    @GET("mall-order/api/spell_benefit/super/order/attends/{activeId}")
    fun getActivityJoinedMemberList(
        @Path("activeId") activeId: Int,
        @Query("pageNum") pageNum: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): Deferred<Page2<Attend>>

    /**
     * 进行中得拍砍活动
     */
    @GET("mall-order/api/spell_benefit/onlooker/order/current/participate")
    fun getBeinCankList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("states") states : String  = CankStateEnum.IN_PROGRESS.name
    ): Deferred<Page2<CankActivity>>

    /**
     * 拍砍详情
     */
    @GET("mall-order/api/spell_benefit/onlooker/order/view/product/active/{activeProductLaunchId}")
    fun getCankDetail(@Path("activeProductLaunchId") activeId: String): Deferred<CankDetail>

    /**
     * 创建拍砍
     */
    @POST("mall-order/api/spell_benefit/onlooker/order/participate/current/item/{productItemId}")
    fun createCank(
        @Path("productItemId") id: Int,
        @Body body: RequestBody
    ): Deferred<CankActivity>

    /**
     * 参与拍砍
     */
    @POST("mall-order/api/spell_benefit/onlooker/order/price/reduction/{activeProductLaunchId}")
    fun helpCutPrice(@Path("activeProductLaunchId") id: String): Deferred<CankJoinBean>

    /**
     * Mirrors getActivityJoinedMemberList on the onlooker branch of the API and decodes the same
     * Page2<Attend> shape. The id is passed as a String, matching getCankDetail and helpCutPrice.
     */
    @GET("mall-order/api/spell_benefit/onlooker/order/attends/{activeId}")
    fun getCankers(
        @Path("activeId") activeId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): Deferred<Page2<Attend>>

    /**
     * 获取搜索框的热搜词
     */
    @GET("mall/api/product/listHotSearch")
    fun getHostSearch(): Deferred<List<HotSearchItem>>

    /**
     * pid is nullable. When it is null, Retrofit leaves the pid query parameter out entirely
     * instead of sending an empty value, so that call goes out with no pid at all.
     */
    @GET("mall/api/product/listArea")
    fun getAreaList(@Query("pid") id : String?):Deferred<List<Area>>

    /**
     * Takes no body or query; the order id in the path is the only input. The response is decoded
     * as an Order, the same type that cancelOrder and getOrderInfo return.
     */
    @POST("mall-order/api/product_order/confirmation/order/{orderId}")
    fun confirmOrderReceived(
        @Path("orderId") orderId: Int
    ):Deferred<Order>

    /**
     * 获取系统配置信息
     */
    @GET("mall/api/mall/app/systemConfig/get")
    fun getSystemConfig(): Deferred<List<SystemConfig>>

    /**
     * 竞拍区活动详情
     */
    @GET("mall-order/api/spell_benefit/activity/order/{active_product_type}/details/{activeId}")
    fun getActivityInfo(
        @Path("activeId") activeId: String,
        @Path("active_product_type") activeProductType : String
    ): Deferred<ActivityInfo>

    /**
     * 商城商品大类
     */
    @GET("mall/api/product/listProductLargeClassify")
    fun getProductClassifyLarge(): Deferred<List<ProductClassify>>

    /**
     * 推荐商品列表
     * @param showActiveInfo 是否返回竞拍活动数据，默认true
     * @param showGoodsInfo 是否返回推荐商品数据，默认true
     */
    @GET("mall-order/api/spell_benefit/activity/order/{active_product_type}/goods/list")
    fun getRecommendProducts(
        @Path("active_product_type") activeProductType : String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("showActiveInfo") showActiveInfo : Boolean = true,
        @Query("showGoodsInfo") showGoodsInfo : Boolean = true
    ):Deferred<Page2<Item>>

    // ========================================= 首页 end =================================================

    // ====================================== 商店 start ==============================================

    @GET("mall/api/mall/app/merchants/detail")
    fun getMerchantsInfo(@Query("id") id: Int): Deferred<Shop>

    /**
     * The caller serialises the filter into the RequestBody itself, so this interface fixes no
     * field names or content type. The result uses the same Page3<Product> shape as
     * searchProductByLocation and searchProduct.
     */
    @POST("mall/jewellery/api/product/merchants")
    fun getProductOfMerchants(
        @Body requestBody : RequestBody
    ): Deferred<Page3<Product>>


    /**
     * Uses the same body-driven contract as getProductOfMerchants, differing only in the endpoint
     * path. Location or paging fields must already be inside the supplied RequestBody.
     */
    @POST("mall/jewellery/api/product/store")
    fun searchProductByLocation(
        @Body requestBody : RequestBody
    ): Deferred<Page3<Product>>

    // ====================================== 商店 end ==============================================

    // ====================================== 搜索页 start ==============================================

    @POST("mall/jewellery/api/product/findType")
    fun searchProduct(
        @Body requestBody : RequestBody
    ): Deferred<Page3<Product>>

    // ====================================== 搜索页 end ==============================================

    // ====================================== 商品详情页 start ==============================================

    @GET("mall/jewellery/api/product/show")
    fun getActivityDetail(@Query("productNumber") id : String): Deferred<Product>


    /**
     * @param id   商品ID
     */
    @GET("mall/api/product/info/id_batch")
    fun getProductDetail(@Query("id") id: Int): Deferred<Page4<Product>>

    /**
     * 商品评论列表
     */
    @GET("mall/api/product/listProductComment")
    fun getProductComment(
        @Query("id") id : String,
        @Query("pageNum") pageNum : Int,
        @Query("pageSize") pageSize : Int
    ): Deferred<Page<ProductComment>>

    /**
     * The '@' is a literal part of the path segment. Retrofit substitutes only the {commodityId}
     * placeholder, so id 42 yields mall/api/commodity/collection/whether@42.
     */
    @GET("mall/api/commodity/collection/whether@{commodityId}")
    fun getProductCollectionInfo(
        @Path("commodityId") commodityId : Int
    ): Deferred<Boolean>

    /**
     * The path ends in a slash, and the request adds only paging queries. Items are decoded as
     * ActivityInfo, not Product, so list rows follow the activity model.
     */
    @GET("mall/api/commodity/collection/")
    fun getProductCollectionList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): Deferred<Page2<ActivityInfo>>

    /**
     * Together with unCollectProduct, forms an add/remove pair on the same commodity id. The two
     * differ only in HTTP method (PUT versus DELETE) and path suffix, and both decode a String.
     */
    @PUT("mall/api/commodity/collection/add@{commodityId}")
    fun collectProduct(
        @Path("commodityId")  commodityId : Int
    ):Deferred<String>

    /**
     * Reverses collectProduct for the same commodity id. Its result is a String, like
     * collectProduct's, not the Boolean that getProductCollectionInfo returns.
     */
    @DELETE("mall/api/commodity/collection/remove@{commodityId}")
    fun unCollectProduct(
        @Path("commodityId") commodityId : Int
    ):Deferred<String>


    /**
     * 服务商申请信息
     */
    @GET("mall/api/mall/app/serviceProviderApply/get")
    fun getProviderApplyInfo() : Deferred<BaseResponse<ProviderApplyResponse>>

    /**
     * 商家申请信息
     */
    @GET("mall/api/mall/app/merchantsApply/get")
    fun getMerchantsApplyInfo() : Deferred<BaseResponse<Shop>>

    /**
     * 供应商申请签约
     */
    @PUT("mall/api/mall/app/serviceProviderApply/apply")
    fun providerApply(
        @Query("realName") realName: String,
        @Query("phone") phone: String,
        @Query("iDCardFront") iDCardFront: String,
        @Query("iDCardBack") iDCardBack: String,
        @Query("bankCardFront") bankCardFront: String,
        @Query("bankCardBack") bankCardBack: String
    ): Deferred<BaseResponse<ProviderApplyResponse>>

    /**
     * 商家申请签约
     */
    @PUT("mall/api/mall/app/merchantsApply/apply")
    fun merchantApply(
        @Query("merchantsShortName") merchantsShortName: String,
        @Query("merchantContactAddress") merchantContactAddress: String,
        @Query("idcard") idcard: String,
        @Query("merchantsContactPhone") merchantsContactPhone: String,
        @Query("imgHead") imgHead: String,
        @Query("imgBusiness") imgBusiness: String,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): Deferred<BaseResponse<MerchantApplyResponse>>

    @Multipart
    @PUT("oss/api/file_upload/single_file")
    fun uploadSingleFile(@Part file: MultipartBody.Part): Deferred<String>

    // ====================================== 商品详情页  end ==============================================

    // ================================== 购物车 start ===========================================

    @GET("mall/api/shopping_bag/commodity")
    fun getMyCart(@Query("filterStore") filterStore : Boolean = false):Deferred<List<AddCartResp>>

    /**
     * 修改购物车中商品数量
     *
     * @param commodityId 商品ID
     * @param number  商品数量
     * @param superposition  是否叠加
     * @param id   购物车ID
     */
    @POST("mall/api/shopping_bag/commodity@{commodityId}/number@{number}")
    fun updateProductNumInCart(
        @Path("commodityId") commodityId : Int,
        @Path("number") number : Int,
        @Query("superposition") superposition : Boolean,
        @Query("id")id : Int
    ) : Deferred<AddCartResp>

    /**
     * superposition 是否叠加
     */
    @PUT("mall/api/shopping_bag/commodity")
    fun addToCart(
        @Body requestBody: RequestBody,
        @Query("superposition") superposition : Boolean
    ): Deferred<List<AddCartResp>>

    /**
     * @param bagId 购物袋id
     */
    @DELETE("mall/api/shopping_bag/batch/{bagId}")
    fun removeItemsFromCart(@Path("bagId") bagId : String) : Deferred<String>

    // ================================== 购物车 end ===========================================

    // ====================================== 订单 start ===============================

    /**
     * 计算价格
     */
    @POST("mall-order/api/product_order/price_calculation")
    fun preBuildOrder(
        @Body requestBody : RequestBody
    ) : Deferred<Bag>

    /**
     * 创建订单
     */
    @PUT("mall-order/api/product_order/place_an_order")
    fun createOrder(
        @Body requestBody: RequestBody
    ) : Deferred<OrderCreateResult>

    /**
     * 按订单ID下单
     * @param orderId 订单ID
     */
    @PUT("mall-order/api/product_order/place_an_order/order/{orderId}")
    fun quickPlaceOrderByOrderId(
        @Path("orderId") orderId: Int,
        @Body requestBody: RequestBody,
    ) : Deferred<OrderCreateResult>

    /**
     * 支付
     */
    @POST("mall-order/api/product_order_payment/order/")
    fun getPaymentInfo(
        @Body requestBody : RequestBody
    ): Deferred<OrderCreateResult>

    /**
     * The Kotlin parameter states is sent under the wire name statuses. All three queries are
     * required, so the caller must format the status filter as one string.
     */
    @GET("mall-order/api/product_order/order_buys")
    fun rueryOrder(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("statuses") states: String
    ):Deferred<Page2<Order>>

    /**
     * The path ends in a slash and the request sends no parameters. The whole configuration is
     * decoded into one OrderConfig object.
     */
    @GET("mall-order/api/config_order_properties/")
    fun getOrderConfigs(): Deferred<OrderConfig>

    @GET("mall-order/api/product_order/logistics/logistics_information/order_id/{order}")
    fun getLogistics(@Path("order") orderId: Int): Deferred<Logistics>

    /**
     * Reads one order by numeric id. It decodes the same Order type that cancelOrder and
     * confirmOrderReceived return.
     */
    @GET("mall-order/api/product_order/info/{orderId}")
    fun getOrderInfo(@Path("orderId") orderId: Int): Deferred<Order>

    /**
     * Like confirmOrderReceived, it is a POST whose only input is the order id in the path. It
     * decodes an Order in reply.
     */
    @POST("mall-order/api/product_order/cancel_order/{orderId}")
    fun cancelOrder(@Path("orderId") orderId: Int):Deferred<Order>

    /**
     * The whole comment payload, including any order or product identifiers and any image
     * references, must be encoded by the caller into the RequestBody. The reply is decoded as
     * CommentResp.
     */
    @PUT("mall-order/api/product_order_comment/")
    fun uploadProductComment(@Body requestBody: RequestBody): Deferred<CommentResp>

    // ====================================== 订单 end ===============================

}
