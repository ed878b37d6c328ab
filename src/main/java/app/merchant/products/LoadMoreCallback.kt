/*
 * Appends the next page of one merchant's products to MerchantProductsFragment's list when a
 * load-more request returns, then tells the refresh layout how the load ended. It uses the
 * fragment's pageNumber, adapter and viewState, and advances pageNumber only after a non-empty
 * page.
 */
package app.merchant.products

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.prinolor.pdl.R
import com.prinolor.pdl.beans.Page3
import com.prinolor.pdl.beans.Product
import com.prinolor.pdl.utils.PageDateUtils
import app.net.observer.Observer

class LoadMoreCallback(private val fragment: MerchantProductsFragment) : Observer<Page3<Product>> {
    override fun onNext(obj: Page3<Product>) {
        val page = obj as Page3<*>
        if (PageDateUtils.isNotEmpty(page)) {
            // The page number advances only on a non-empty page, so an empty or failed load leaves
            // the number of the page still to be fetched.
            fragment.pageNumber++
            fragment.viewState.showContent()
            // Read before addAll so it marks where the first new row goes: 15 rows plus 15 results
            // inserts 15 rows starting at position 15.
            val oldCount = fragment.adapter.itemCount
            fragment.adapter.products.addAll(page.results as MutableList<Product>)
            fragment.adapter.notifyItemRangeInserted(oldCount, page.results.size)
            fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(true)
        } else {
            // An empty page switches the footer to its no-more-data state instead of a normal
            // finish.
            fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
        }
    }
    override fun onComplete() {}
    override fun onError(throwable: Throwable) {
        // A failed load finishes without success and leaves pageNumber unchanged, so the next pull
        // asks for the same page.
        fragment.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore(false)
    }
}
