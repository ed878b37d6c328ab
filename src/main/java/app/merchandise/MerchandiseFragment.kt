/*
 * Shows a two-column staggered grid of products matching a keyword. search restarts at page 1,
 * replaces the adapter's list and switches the state view to loading, content, empty or retry.
 * Load-more asks for the following page and hands the result to PagedLoadObserver together with
 * this fragment and its current page.
 */
package app.merchandise

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.prinolor.pdl.R
import com.prinolor.pdl.beans.Page3
import com.prinolor.pdl.beans.Product
import com.prinolor.pdl.mvp.presenter.MerchandisePresenter
import com.prinolor.pdl.ui.base.BaseFragment
import com.prinolor.pdl.utils.ViewStateUtils

import app.ui.adapter.ProductAdapter
import app.ui.widgets.decoration.DividerDecoration
import app.net.observer.Observer

import kotlinx.android.synthetic.main.fragment_content_merchandise.*

import com.blankj.utilcode.util.SizeUtils

/**
 * 商城-商品
 */
class MerchandiseFragment : BaseFragment(R.layout.fragment_content_merchandise) {

    private val stateUtils = ViewStateUtils()
    private val presenter = MerchandisePresenter()

    /**
     * Exposed as a plain field, like adapter, because PagedLoadObserver receives this fragment.
     */
    @JvmField var page = 1
    private var pageSize = 20

    /**
     * The keyword is stored even before the view exists, so the search(keyword) call in
     * onViewCreated and later load-more requests use the latest words.
     */
    private var keyword = ""

    @JvmField val adapter = ProductAdapter(arrayListOf())

    /**
     * 搜索
     */
    fun search(words: String) {
        keyword = words
        // Before the fragment is added its views do not exist. In that case the keyword is only
        // stored, and onViewCreated runs the search later.
        if (!isAdded) {
            return
        }
        stateUtils.loading()
        // A new search always restarts at page 1 so that load-more continues from this result.
        page = 1
        // The same "-1" category argument is passed here and in the load-more request.
        presenter.searchProductsInCategory(page, pageSize, keyword, "-1", object : Observer<Any> {
            override fun onComplete() {
            }

            override fun onError(e: Throwable) {
                stateUtils.showRetry()
            }

            override fun onNext(page: Any) {
                page as Page3<*>
                // An empty result clears the old list and disables load-more. A non-empty one
                // replaces the whole list rather than appending to it.
                if (page.results.isEmpty()) {
                    adapter.products.clear()
                    adapter.notifyDataSetChanged()
                    stateUtils.showEmpty()
                    refreshLayout.setEnableLoadMore(false)
                } else {
                    stateUtils.showContent()
                    adapter.setProducts(page.results as MutableList<Product>)
                    adapter.notifyDataSetChanged()
                    refreshLayout.setEnableLoadMore(true)
                }
                // E.g. total 20 with 20 items loaded passes true; total 45 with 20 items passes
                // false, also after an earlier search that showed all.
                refreshLayout.setNoMoreData(page.total <= adapter.itemCount)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated() {
        stateUtils.with(stateView)

        recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.adapter = adapter
        // 15dp, converted to pixels, is used for both spacing values of the decoration.
        val space = SizeUtils.dp2px(15f)
        recyclerView.addItemDecoration(DividerDecoration(0, space, space))
        //分页加载
        refreshLayout.setOnLoadMoreListener { refreshLayout ->
            //分页加载下一页数据
            val currentPage = page + 1
            // page is not advanced here; PagedLoadObserver advances it once the page number the
            // server returns (currentPage) exceeds it.
            presenter.searchProductsInCategory(currentPage, pageSize, keyword, "-1", PagedLoadObserver(this@MerchandiseFragment, page))
        }

        // The presenter is tied to the fragment lifecycle before the first search is issued.
        addLifecycleObserver(presenter)

        //按当前关键词加载商品
        search(keyword)
    }

    override fun onViewVisible() {
    }
}
