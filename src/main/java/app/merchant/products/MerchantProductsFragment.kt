/*
 * Shows one merchant's products in a paged list, loading the first page when the view is created
 * and later pages through pull-up load-more. Both paths send the same request map built from
 * merchantsId, pageNumber and pageSize. The first-page observer replaces the adapter's list, while
 * LoadMoreCallback appends to that list. pageNumber holds the next page to request: loadFirstPage
 * resets it to 1, and each non-empty result advances it by one.
 */
package app.merchant.products

import androidx.recyclerview.widget.RecyclerView
import com.github.nukc.stateview.StateView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.prinolor.pdl.R
import com.prinolor.pdl.beans.Page3
import com.prinolor.pdl.beans.Product
import com.prinolor.pdl.mvp.presenter.MerchantsPresenter
import com.prinolor.pdl.ui.base.BaseFragment
import com.prinolor.pdl.utils.PageDateUtils
import com.prinolor.pdl.utils.ViewStateUtils
import app.net.observer.Observer
import app.ui.adapter.MerchantProductAdapter

// R.layout.fragment_merchant_products is the layout resource id of this fragment
class MerchantProductsFragment(private val merchantsId: Int) : BaseFragment(R.layout.fragment_merchant_products) {
    companion object {
        const val START_INDEX = 0
    }
    private val presenter = MerchantsPresenter()
    val adapter = MerchantProductAdapter(mutableListOf())
    val viewState = ViewStateUtils()
    private val pageSize = 15
    /**
     * Pages are counted from 1, since START_INDEX + 1 is 1.
     */
    var pageNumber = START_INDEX + 1

    override fun onViewVisible() {}
    override fun onViewCreated() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        viewState.with(requireView().findViewById<StateView>(R.id.stateView))
        // The adapter and viewState must be bound before this call, because loadFirstPage calls
        // viewState.loading() and its callbacks update both.
        loadFirstPage()
        // requests the current page again and hands the result to LoadMoreCallback
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            // After a successful first page pageNumber is already 2, so the first pull asks for
            // page 2.
            val map = buildParams()
            presenter.loadMerchantProducts(map, LoadMoreCallback(this@MerchantProductsFragment))
        }
    }
    /**
     * Reads pageNumber at call time; after one loaded page this gives merchantsId, pageNumber 2
     * and pageSize 15.
     */
    fun buildParams(): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map["merchantsId"] = merchantsId
        map["pageNumber"] = pageNumber
        map["pageSize"] = pageSize
        return map
    }
    fun loadFirstPage() {
        // Reset so a retry or a reload starts again from page 1.
        pageNumber = START_INDEX + 1
        viewState.loading()
        val map = buildParams()
        presenter.loadMerchantProducts(map, object : Observer<Page3<Product>> {
            override fun onNext(obj: Page3<Product>) {
                val page = obj as Page3<*>
                if (PageDateUtils.isNotEmpty(page)) {
                    pageNumber++
                    viewState.showContent()
                    // Later pages are appended into this same list object by LoadMoreCallback,
                    // which is why it is cast to a mutable list.
                    adapter.products = page.results as MutableList<Product>
                    adapter.notifyDataSetChanged()
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
                    // When the page reports no more data, the footer shows its end state at once.
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(PageDateUtils.hasMore(page).not())
                } else {
                    adapter.products.clear()
                    adapter.notifyDataSetChanged()
                    // Load-more is turned off for an empty result, so no page 2 can be requested.
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
                    viewState.showEmpty("暂未发布任何商品")
                }
            }
            override fun onComplete() {}
            override fun onError(throwable: Throwable) {
                viewState.showEmpty()
                // Retry runs the whole first-page load again, including the page reset.
                viewState.showRetry {
                    loadFirstPage()
                }
            }
        })
    }
}
