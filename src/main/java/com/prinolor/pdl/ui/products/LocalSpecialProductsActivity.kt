/*
 * Shows a two-column grid of products found near the device, which loads only after the device's
 * location has been turned into an address. The location permission check registers the activity
 * as the location listener. The first update is reverse-geocoded, and a non-empty result stores
 * the first address, shows its locality and fetches page one through the companion loader. Later
 * pages come from the pull-up handler, which reuses the stored address and the current search
 * text, so nothing loads while no address exists. Area entries are copied from a tag cache as they
 * arrive.
 */
package com.prinolor.pdl.ui.products

import android.location.Address
import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.cache.TagCache
import app.merchandise.SpecialProductsObserver
import app.merchandise.SpecialProductsObserver2
import app.ui.adapter.ProductAdapter
import app.ui.widgets.decoration.DividerDecoration
import com.alibaba.android.arouter.facade.annotation.Route
import com.prinolor.pdl.R
import com.prinolor.pdl.beans.Area
import com.prinolor.pdl.mvp.presenter.MerchandisePresenter
import com.prinolor.pdl.ui.base.BaseActivity
import com.prinolor.pdl.ui.base.BaseActivityPermissionsDispatcher
import com.prinolor.pdl.utils.ViewStateUtils
import com.blankj.utilcode.util.LogUtils
import kotlinx.android.synthetic.main.activity_local_special_products.*
import com.blankj.utilcode.util.SizeUtils

@Route(path = "/activity/product/local")
class LocalSpecialProductsActivity : BaseActivity(), LocationListener {

    /**
     * Set only when geocoding yields an address, so a failed lookup lets the next location update
     * try again.
     */
    private var hasLocated = false
    private var address: Address? = null

    var areaList: MutableList<Area> = arrayListOf()
    @JvmField var adapter = ProductAdapter(arrayListOf())
    private var presenter = MerchandisePresenter()
    @JvmField var page = 1
    private var pageSize = 20
    @JvmField val viewState = ViewStateUtils()

    override fun bindView() = R.layout.activity_local_special_products

    override fun initView() {
        viewState.with(stateView)
        viewState.showEmpty("暂无商品")
        rv_local_products.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val dividerWidth = SizeUtils.dp2px(15f)
        rv_local_products.addItemDecoration(DividerDecoration(0, dividerWidth, dividerWidth))
        rv_local_products.adapter = adapter
        refreshLayout.setOnLoadMoreListener { it ->
            address?.apply {
                // inc returns page plus one without changing page, so with page at 1 this asks for
                // page 2.
                val nextPage = page.inc()
                presenter.searchProductsByLocation(nextPage, pageSize, searchView.text.toString().trim(), this, "3", SpecialProductsObserver(this@LocalSpecialProductsActivity))
            }
        }
        // The second argument is this activity, acting as the LocationListener that should receive
        // location updates.
        BaseActivityPermissionsDispatcher.getLocationWithPermissionCheck(this, this)

        TagCache.getOrCreate("/product/area_list").observe(this, Observer<Any?> {
            it?.apply {
                @Suppress("UNCHECKED_CAST")
                if (!(this as List<Area>).isNullOrEmpty()) {
                    // A null or empty cached list leaves the previous areaList in place.
                    areaList = this as MutableList<Area>
                }
            }
        })
        searchView.setOnClickListener(LocalSearchClickListener)
    }

    override fun onLocationChanged(location: Location) {
        if (!hasLocated) {
            getAddress(location, object :OnLocationChange{
                override fun callbackLocalAddress(adds: List<Address>?) {
                   if (!adds.isNullOrEmpty()) {
                        hasLocated = true
                       address = adds[0]
                       val locality = adds[0].locality
                       tvLocation.text = locality
                       loadProducts(this@LocalSpecialProductsActivity, adds[0])
                    } else {
                        tvLocation.text = "定位失败"
                    }
                }
            })
        }
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    override fun onProviderDisabled(provider: String) {
        LogUtils.e("provider $provider disable")
    }

    companion object {

        /**
         * Starts a fresh first-page search for the given address and turns off the search box and
         * pull-up loading while it runs. Neither is turned back on here, and
         * SpecialProductsObserver2 receives the result.
         */
        fun loadProducts(thiz: LocalSpecialProductsActivity, address:Address) {
            thiz.stateView.showLoading()
            thiz.searchView.apply {
                isEnabled = false
            }
            thiz.refreshLayout.setEnableLoadMore(false)
            thiz.presenter.searchProductsByLocation(1, thiz.pageSize, thiz.searchView.text.toString().trim(), address, "3", SpecialProductsObserver2(thiz,address))
        }
    }
}
