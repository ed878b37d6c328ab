/*
 * Builds product search, product detail and activity-list requests, then hands each API observable
 * and the caller's callback to the inherited subscribe. The three search methods put their
 * arguments into a parameter map, turn it into a body with RequestBodyUtil.create and post it. A
 * category id of "-1" means no category filter. The search methods differ in how that filter is
 * sent and in whether a location is added.
 */
package com.prinolor.pdl.mvp.presenter

import android.location.Address
import app.net.observer.Observer
import com.prinolor.pdl.beans.ActivityInfo
import com.prinolor.pdl.beans.Page2
import com.prinolor.pdl.beans.Page3
import com.prinolor.pdl.beans.Page4
import com.prinolor.pdl.beans.Product
import com.prinolor.pdl.constant.ActivityType
import com.prinolor.pdl.http.RxHttpClient
import com.prinolor.pdl.utils.RequestBodyUtil

class MerchandisePresenter: Presenter() {

    fun searchProducts(
        pageNo: Int,
        pageSize: Int,
        content: String?,
        address: Address?,
        classifyId: String,
        callback: Observer<in Page3<Product>>
    ) {
        var classifyIdTemp = classifyId
        // Example: classifyId "-1" with content null sends only pageNumber and pageSize. Content
        // "" is not null, so it is still sent as an empty productName.
        if ("-1" == classifyIdTemp) classifyIdTemp = ""
        val param = mutableMapOf<String, Any>(
            "pageNumber" to pageNo,
            "pageSize" to pageSize,
        )
        if (classifyIdTemp.isNotEmpty()) param["productCategoryId"] = classifyIdTemp
        if (null != content) param["productName"] = content
        val requestBody = RequestBodyUtil.create(param)
        val helper = RxHttpClient.instance.apiService!!.searchProduct(requestBody)
        subscribe(helper, callback)
    }

    fun searchProductsInCategory(
        pageNo: Int,
        pageSize: Int,
        content: String?,
        productCategoryId: String,
        callback: Observer<in Page3<Product>>
    ) {
        // Unlike searchProducts, this method always sends productCategoryId, as an empty string
        // when the id is "-1".
        val productCategoryIdTemp = if ("-1" == productCategoryId) "" else productCategoryId
        val param = mutableMapOf<String, Any>(
            "pageNumber" to pageNo,
            "pageSize" to pageSize,
            "productCategoryId" to productCategoryIdTemp,
        )
        if (null != content) param["productName"] = content
        val requestBody = RequestBodyUtil.create(param)
        val helper = RxHttpClient.instance.apiService!!.searchProduct(requestBody)
        subscribe(helper, callback)
    }

    fun searchProductsByLocation(
        pageNo: Int,
        pageSize: Int,
        content: String?,
        address: Address?,
        classifyId: String,
        callback: Observer<in Page3<Product>>
    ) {
        var classifyIdTemp = classifyId
        if ("-1" == classifyIdTemp) classifyIdTemp = ""
        val param = mutableMapOf<String, Any>(
            "pageNumber" to pageNo,
            "pageSize" to pageSize,
        )
        if (classifyIdTemp.isNotEmpty()) param["productCategoryId"] = classifyIdTemp
        // Coordinates are added only when an address is given, and this search goes to
        // searchProductByLocation instead of searchProduct.
        if (null != address) {
            param["latitude"] = address.latitude
            param["longitude"] = address.longitude
        }
        if (null != content) param["productName"] = content
        val requestBody = RequestBodyUtil.create(param)
        val helper = RxHttpClient.instance.apiService!!.searchProductByLocation(requestBody)
        subscribe(helper, callback)
    }

    fun loadProductDetail(productId: Int, callback: Observer<in Page4<Product>>) {
        val helper = RxHttpClient.instance.apiService!!.getProductDetail(productId)
        subscribe(helper, callback)
    }

    fun loadTalneRiaActivities(pageNo: Int, pageSize: Int, callback: Observer<Page2<ActivityInfo>>) {
        // The activity type is sent as the name of the enum constant, SUPER_ORDER, and the paging
        // values are passed through unchanged.
        val helper = RxHttpClient.instance.apiService!!.getHistoryActivity(ActivityType.SUPER_ORDER.name, pageNo, pageSize)
        subscribe(helper, callback)
    }
}
