/*
 * Assembles order-creation payloads and reads product spec and image data for orders. Both order
 * builders fill the same fixed fields: express delivery, a zero value, false flags, and a payment
 * block that repeats mPayWay in two slots. The single-item builder wraps its goods in a list and
 * converts the bean into a RequestBody, while the multi-item builder returns the bean itself and
 * also carries the remark flag and remarks. The spec helpers pair up: buildSpecList gathers a
 * SKU's specs, and buildSpecString joins their values for display.
 */
package com.prinolor.pdl.utils

import com.prinolor.pdl.beans.Address
import com.prinolor.pdl.beans.Product
import com.prinolor.pdl.beans.Spec
import com.prinolor.pdl.beans.query.CreateOrderRequestBody
import com.prinolor.pdl.beans.query.Goods
import com.prinolor.pdl.beans.query.PaymenParams
import com.prinolor.pdl.constant.DeliveryType
import com.prinolor.pdl.constant.OrderType
import com.prinolor.pdl.constant.PaymentPass
import okhttp3.RequestBody

class OrderUtils {
    companion object {
        fun buildOrderRequestBody(
            ruid: Int?,
            goods: Goods?,
            requestId: String?,
            orderType: OrderType,
            address: Address?,
            mPayWay: PaymentPass
        ): RequestBody = RequestBodyUtil.create(
            CreateOrderRequestBody(
                ruid, ArrayList<Goods>().apply {
                    // A null goods gives an empty goods list instead of a list holding null.
                    goods?.let { add(it) }
                }, requestId, orderType, null, address?.id, DeliveryType.EXPRESS, null, false, 0,
                PaymenParams(false, null, null, mPayWay, null, mPayWay),
                false,
                null
            )
        )

        /**
         * Returns the bean unconverted, and remarkMsg is passed as given, including null.
         */
        fun buildMutaOrderRequestBean(
            ruid: Int?,
            goods: List<Goods>?,
            requestId: String?,
            orderType: OrderType,
            address: Address?,
            mPayWay: PaymentPass,
            remarkMark : Boolean = false,
            remarkMsg : LinkedHashMap<Int, String>?
        ): CreateOrderRequestBody = CreateOrderRequestBody(
            ruid, goods, requestId, orderType, null, address?.id, DeliveryType.EXPRESS, null, false, 0,
            PaymenParams(false, null, null, mPayWay, null, mPayWay),
            remarkMark,
            remarkMsg
        )

        fun buildSpecList(product: Product, skuId: String): List<Spec> {
            val specs = ArrayList<Spec>()
            // There is no break, so every SKU whose id equals skuId contributes its standards, in
            // order. With no match or null SKUs the list is empty.
            product.productSkus?.let { pSkus ->
                for (pSku in pSkus) {
                    if (pSku.id == skuId) {
                        pSku.productSkuStandards?.let {
                            for (skd in it) {
                                // The spec id is left null, and the standard's id, detail name and
                                // name fill the other three fields.
                                specs.add(
                                    Spec(
                                        null,
                                        skd.id,
                                        skd.productStandardDetailName,
                                        skd.name
                                    )
                                )
                            }
                        }
                    }
                }
            }
            return specs
        }

        fun buildSpecString(specs: List<Spec>): String {
            return buildString {
                // Values are joined with ";" and no trailing separator, for example "Red" and "XL"
                // give "Red;XL". An empty list gives "".
                for (i in specs.indices) {
                    append(specs[i].value)
                    if (i < specs.size - 1) {
                        append(";")
                    }
                }
            }
        }

        /**
         * Returns the image of the first outer link whose type is 1. The result is null when
         * goods, commodity, vo or outerLinks is null, or when no link matches.
         */
        fun findOrderImgLink(goods: com.prinolor.pdl.beans.Goods?): String? {
            goods ?: return null
            return goods.commodity?.vo?.let {
                it.outerLinks?.let { links ->
                    var imgUrl: String? = null
                    for (l in links) {
                        if (l.type == 1) {
                            imgUrl = l.imgUrl
                            break
                        }
                    }
                    // This return leaves the whole function from inside the let blocks, so the
                    // found URL or null is the result.
                    return imgUrl
                }
            }
        }
    }
}
