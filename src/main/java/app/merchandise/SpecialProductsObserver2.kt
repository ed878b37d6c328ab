/*
 * Applies a page of local special products to LocalSpecialProductsActivity and re-enables the
 * search view when the request ends either way. A total of zero or below clears the list and shows
 * the empty message. Otherwise the results replace the list. The address is kept only so that a
 * retry can reload the same location.
 */
package app.merchandise

import android.location.Address
import android.widget.TextView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.prinolor.pdl.R
import com.prinolor.pdl.beans.Page3
import com.prinolor.pdl.beans.Product
import com.prinolor.pdl.ui.products.LocalSpecialProductsActivity

import app.net.observer.Observer

import com.google.gson.JsonSyntaxException

/**
 * 特色商品加载
 */
internal class SpecialProductsObserver2(private val activity: LocalSpecialProductsActivity, private val address: Address) : Observer<Any> {

    override fun onComplete() {
        activity.findViewById<TextView>(R.id.searchView).isEnabled = true
        // Only onComplete re-enables load-more. onError leaves it as it was.
        activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
    }

    override fun onError(e: Throwable) {
        activity.findViewById<TextView>(R.id.searchView).isEnabled = true

        // Ends a pending load-more as failed so the refresh layout leaves its loading state.
        activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(false)

        // A JsonSyntaxException shows the empty state; any other error offers a retry that reloads
        // with the same address.
        if (e is JsonSyntaxException) {
            activity.viewState.showEmpty("暂无商品")
        } else {
            activity.viewState.showRetry {
                LocalSpecialProductsActivity.loadProducts(activity, address)
            }
        }
    }

    override fun onNext(page: Any) {
        page as Page3<*>
        if (page.total <= 0) {
            activity.viewState.showEmpty("暂无商品")
            // Clearing removes items from an earlier load so the empty state does not sit over old
            // products.
            activity.adapter.products.clear()
            activity.adapter.notifyDataSetChanged()
            activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(true)
        } else {
            activity.viewState.showContent()
            activity.adapter.setProducts(page.results as MutableList<Product>)
            activity.adapter.notifyDataSetChanged()
            // For example, a total of 30 with 30 items loaded marks no more data, while a total of
            // 50 with 20 items leaves load-more available.
            activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(page.total <= activity.adapter.itemCount)
        }
    }
}
