/*
 * Shows the shipping details of one order. The order id comes from the launch bundle and the
 * presenter loads its logistics. Each result is stored and then drawn into the cover image, three
 * labelled text lines and the trace list. Drawing returns early while logistics is null, so the
 * first call in initView draws nothing.
 */
package com.prinolor.pdl.ui.order

import android.graphics.Color

import com.alibaba.android.arouter.facade.annotation.Route
import com.prinolor.pdl.R
import com.prinolor.pdl.beans.Logistics
import com.prinolor.pdl.beans.Trace
import com.prinolor.pdl.mvp.presenter.OrderPresenter
import com.prinolor.pdl.ui.base.BaseActivity
import com.prinolor.pdl.utils.MyLinearLayoutManager
import com.prinolor.pdl.utils.ProductUtils
import com.prinolor.pdl.utils.image.ImageLoader

import app.utils.span.SpanBuilder

import app.order.list.item.TraceAdapter
import app.net.observer.Observer

import kotlinx.android.synthetic.main.activity_logistics.*

@Route(path = "/activity/order/logistics")
class LogisticsActivity : BaseActivity() {
    private val adapter = TraceAdapter(arrayListOf())

    private var logistics: Logistics? = null
    // Becomes null only when there is no bundle, which skips loading. A bundle without the "id"
    // key gives 0 through getInt, and 0 is still requested.
    private var orderId: Int? = 0

    private val presenter = OrderPresenter()

    override fun bindView(): Int = R.layout.activity_logistics

    override fun initView() {
        showLogistics()
        orderId = bundle?.getInt("id")
        orderId?.apply { presenter.loadLogistics(this, object : Observer<Logistics> {
            override fun onNext(result: Logistics) {
                logistics = result
                showLogistics()
            }

            override fun onComplete() {}

            // Errors are ignored, so a failed load leaves the screen in its empty state.
            override fun onError(e: Throwable) {}
        }) }
    }

    fun showLogistics() {
        val expressInfo = logistics?: return
        ImageLoader.loadRoundCornerImage(this, ProductUtils.findCoverOfOrder(expressInfo.order), ivProduct, 5)
        SpanBuilder(tvExpressCompany).apply {
            append("物流公司：")
            foregroundColor = Color.parseColor("#999999")
            append(expressInfo.express.name ?: "暂无")
            foregroundColor = Color.parseColor("#333333")
            create()
        }
        SpanBuilder(tvExpressNum).apply {
            append("物流单号：")
            foregroundColor = Color.parseColor("#999999")
            append(expressInfo.orderLogistics ?: "暂无")
            foregroundColor = Color.parseColor("#333333")
            create()
        }
        SpanBuilder(officialPhone).apply {
            append("官方电话：")
            foregroundColor = Color.parseColor("#999999")
            append("暂无")
            foregroundColor = Color.parseColor("#333333")
            create()
        }
        recv_logistics.layoutManager = MyLinearLayoutManager(this)
        recv_logistics.adapter = adapter
        // A missing process or trace list resets the adapter to an empty list instead of keeping
        // earlier rows.
        adapter.traces = expressInfo.process?.traces as MutableList<Trace>? ?: arrayListOf()
        adapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        logistics = null
    }
}
