/*
 * Receives each load-more page for MerchantsFragment and appends it to the fragment's shop
 * adapter, then ends the refresh layout's load-more state. A page with a positive size is inserted
 * after the current rows and pageIndex advances. No-more-data is set once the adapter holds at
 * least totalElements shops. An empty page marks no more data, and an error only finishes loading
 * unsuccessfully.
 */
package app.groupbuy.ui

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.prinolor.pdl.R
import com.prinolor.pdl.beans.Page2
import com.prinolor.pdl.beans.Shop
import app.net.observer.Observer

class ShopPageCallback(fragment: MerchantsFragment) : Observer<Page2<Shop>> {
    val fragment = fragment
    override fun onNext(result: Page2<Shop>) {
        result.apply {
            if (size > 0) {
                fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    .finishLoadMore(true)
                // currentSize is read before addAll, so the insert notification starts right after
                // the old rows.
                val currentSize = fragment.adapter.shops.size
                fragment.adapter.shops.addAll(content as MutableList<Shop>)
                fragment.adapter.notifyItemRangeInserted(currentSize, size)
                fragment.pageIndex++
                if (totalElements > fragment.adapter.shops.size) {
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(false)
                } else {
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(true)
                }
            } else {
                fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    .finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun onComplete() {
    }

    /**
     * pageIndex is not advanced on error, so the next load-more asks for the same page again.
     */
    override fun onError(e: Throwable) {
        fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .finishLoadMore(false)
    }

}
