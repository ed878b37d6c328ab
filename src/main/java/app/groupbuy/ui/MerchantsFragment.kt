/*
 * Fragment that lists nearby shops for the device location, with paging, a search field and a
 * banner. On view creation it wires the list, load-more and search listeners and subscribes the
 * banner request. It then either asks the hosting BaseActivity for a permission-checked location
 * or, when an address is already known, loads at once. onLocationChanged turns the first usable
 * fix into an Address, which triggers loadShops for page 1. Later pages go through
 * ShopPageCallback, which appends them and advances pageIndex.
 */
package app.groupbuy.ui

import android.location.Address
import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import android.view.KeyEvent
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils as LogUtil
import app.net.observer.Observer
import app.ui.adapter.ShopAdapter
import com.github.nukc.stateview.StateView
import com.prinolor.pdl.R
import com.prinolor.pdl.beans.Page2
import com.prinolor.pdl.beans.Shop
import com.prinolor.pdl.http.RxHttpClient
import com.prinolor.pdl.mvp.presenter.MerchantsPresenter
import com.prinolor.pdl.ui.base.BaseActivity
import com.prinolor.pdl.ui.base.BaseActivityPermissionsDispatcher
import com.prinolor.pdl.ui.base.BaseFragment
import com.prinolor.pdl.utils.MyLinearLayoutManager
import com.prinolor.pdl.utils.ViewStateUtils
import kotlinx.android.synthetic.main.fragment_merchants.*

class MerchantsFragment: BaseFragment(R.layout.fragment_merchants), LocationListener {
    val presenter = MerchantsPresenter()
    val adapter = ShopAdapter(ArrayList())
    // Last page loaded. loadShops resets it to 1, and ShopPageCallback increments it after each
    // non-empty appended page.
    var pageIndex = 1
    val pageSize = 20
    val stateUtils = ViewStateUtils()
    var address: Address? = null
    // Set once a location resolves to an address; later fixes are then ignored, so the list is not
    // reloaded on every location update.
    var locationResolved = false
    override fun onViewCreated() {
        stateUtils.with(stateView)
        rv_shop_list.layoutManager = context?.let {
            MyLinearLayoutManager(it)
        }
        rv_shop_list.adapter = adapter
        // Load-more requests page pageIndex + 1 with the current search text. If that request
        // fails, pageIndex stays the same and the next attempt asks for the same page.
        refreshLayout.setOnLoadMoreListener {
                _ ->
            presenter.loadMerchants(pageIndex + 1, pageSize, address, searchView.text.toString(), ShopPageCallback(this))
        }
        presenter.subscribe(RxHttpClient.getInstance().apiService!!.getShopsBanner(), BannerConsumer(this))
        // With no known address, the permission-checked location request starts with this fragment
        // as the listener, and results arrive through onLocationChanged.
        if (context is BaseActivity && address == null) {
            BaseActivityPermissionsDispatcher.getLocationWithPermissionCheck(
                context as BaseActivity,
                this
            )
        }
        else {
            tvLocation?.text = address?.locality
            loadShops()
        }
        searchView?.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                loadShops()
                return true
            }

        })
    }

    // Reloads from page 1 for the current address and search text. With no address it clears the
    // list and shows an empty state instead of calling the presenter.
    fun loadShops() {
        address?.apply {
            stateUtils.loading()
            presenter.loadMerchants(1, pageSize, address, searchView?.editableText.toString(), object :
                Observer<Page2<Shop>> {
                override fun onNext(result: Page2<Shop>) {
                    // Example: totalElements 45 with 20 rows loaded leaves more data available;
                    // totalElements 20 with 20 rows marks no more data.
                    if (result.numberOfElements > 0) {
                        refreshLayout?.setEnableLoadMore(true)
                        stateUtils.showContent()
                        adapter.shops = result.content as MutableList<Shop>
                        adapter.notifyDataSetChanged()
                        pageIndex = 1
                        if (result.totalElements > adapter.shops.size) {
                            refreshLayout?.setNoMoreData(false)
                        } else {
                            refreshLayout?.setNoMoreData(true)
                        }
                    } else {
                        // Load-more is disabled on an empty result, so the pull-up gesture cannot
                        // request page 2 of nothing.
                        refreshLayout?.setEnableLoadMore(false)
                        stateUtils.showEmpty("附近暂无商家")
                    }
                }

                override fun onComplete() {}

                override fun onError(e: Throwable) {
                    // Retry calls loadShops again, which starts from page 1.
                    stateUtils.showRetry(object : StateView.OnRetryClickListener {
                        override fun onRetryClick() {
                            loadShops()
                        }

                    })
                }
            })
        }?: kotlin.run{
            adapter.shops.clear()
            adapter.notifyDataSetChanged()
            stateUtils.showEmpty("无法获取定位信息")
        }
    }

    override fun onViewVisible() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the hosting activity's location updates when this fragment is destroyed.
        if (context is BaseActivity) {
            (context as BaseActivity).unregisterLocationChange()
        }
    }

    override fun onLocationChanged(location: Location) {
        if (!locationResolved) {
            if (context is BaseActivity) {
                (context as BaseActivity).getAddress(location, object :
                    BaseActivity.OnLocationChange {
                    override fun callbackLocalAddress(locations: List<Address>?) {
                        // Only the first geocoded address is used. A null or empty result leaves
                        // locationResolved false, so a later fix can try again.
                        if (locations?.isNotEmpty() == true) {
                            locationResolved = true
                            address = locations[0]
                            tvLocation?.text = locations[0].locality
                            loadShops()
                        } else {
                            tvLocation?.text = "定位失败"
                            stateUtils.showEmpty("获取位置信息失败")
                        }
                    }
                })
            }
        }
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    override fun onProviderDisabled(provider: String) {
        LogUtil.e("provider $provider disable")
    }
}
