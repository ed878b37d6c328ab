/*
 * Shows the overseas product category as a two-column grid, with a first-page load on start and
 * pull-up paging. The category id starts at "4" and is replaced by the id of any cached classify
 * entry tagged OVERSEAS, and each match starts a fresh load. loadProducts locks the search box and
 * load-more. Its inline observer then swaps in the first page, sets the empty or retry state and
 * decides whether more pages exist. Later pages go to OutSeaProductsObserver with page plus one.
 */
package com.prinolor.pdl.ui.products

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.cache.TagCache
import app.merchandise.OutSeaProductsObserver
import app.net.observer.Observer
import app.ui.adapter.ProductAdapter
import app.ui.widgets.decoration.DividerDecoration
import com.alibaba.android.arouter.facade.annotation.Route
import com.github.nukc.stateview.StateView
import com.prinolor.pdl.R
import com.prinolor.pdl.beans.Page3
import com.prinolor.pdl.beans.Product
import com.prinolor.pdl.beans.ProductClassify
import com.prinolor.pdl.mvp.presenter.MerchandisePresenter
import com.prinolor.pdl.ui.base.BaseActivity
import com.prinolor.pdl.utils.ViewStateUtils
import kotlinx.android.synthetic.main.activity_outsea_products.*
import com.blankj.utilcode.util.SizeUtils

@Route(path = "/activity/product/outsea")
class OutSeaProductsActivity : BaseActivity() {
    private val presenter = MerchandisePresenter()
    @JvmField var adapter = ProductAdapter(arrayListOf())
    @JvmField var page = 1
    private var pageSize = 20
    /**
     * Sent as the category filter with every search, and changed only by the classify cache
     * observer.
     */
    var classifyId: String = "4"//一级分类ID

    private val viewState = ViewStateUtils()

    override fun bindView(): Int = R.layout.activity_outsea_products

    override fun initView() {
        viewState.with(stateView)
        viewState.showEmpty()
        rv_outSea_products.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        val dividerWidth = SizeUtils.dp2px(15f)
        rv_outSea_products.addItemDecoration(DividerDecoration(0, dividerWidth, dividerWidth))
        rv_outSea_products.adapter = adapter
        refreshLayout.setOnLoadMoreListener { it ->
            val nextPage = page.inc()
            presenter.searchProducts(nextPage, pageSize, searchView.text.toString().trim(), null, classifyId, OutSeaProductsObserver(this@OutSeaProductsActivity))
        }
        searchView.setOnClickListener(OutSeaSearchClickListener)
        // Each entry tagged OVERSEAS sets classifyId and reloads, so two such entries start two
        // loads and the last one's id stays.
        TagCache.getOrCreate("/product/classify_large").observe(this, androidx.lifecycle.Observer<Any?> {list ->
            list?.apply {
                @Suppress("UNCHECKED_CAST")
                if (!(this as List<ProductClassify>).isNullOrEmpty()) {
                    this.forEach{
                        if(it.tag=="OVERSEAS"){
                            classifyId=it.productClassifyId
                            loadProducts()
                        }
                    }
                }
            }
        })
        // Loads with the current classifyId without waiting for the cache, so a later OVERSEAS
        // match causes another load.
        loadProducts()
    }

    private fun loadProducts() {
        viewState.loading()
        refreshLayout.setEnableLoadMore(false)
        searchView.apply {
            isEnabled = false
        }
        presenter.searchProducts(1, pageSize, searchView.text.toString().trim(), null, classifyId, object : Observer<Page3<Product>> {
            override fun onComplete() {
                // Only completion and error turn the search box back on, and onNext leaves it as
                // it is.
                searchView.isEnabled = true
            }

            override fun onError(e: Throwable) {
                // Retry reruns the whole first-page load with whatever search text is present at
                // that moment.
                viewState.showRetry(StateView.OnRetryClickListener { loadProducts() })
                searchView.isEnabled = true
            }

            override fun onNext(result: Page3<Product>) {
                val isEmpty = result.total <= 0
                // A total of zero or less clears the list and marks paging finished without
                // turning load-more on.
                if (isEmpty) {
                    viewState.showEmpty()
                    adapter.products.clear()
                    adapter.notifyDataSetChanged()
                    refreshLayout.setNoMoreData(true)
                } else {
                    viewState.showContent()
                    @Suppress("UNCHECKED_CAST")
                    adapter.setProducts(result.results as MutableList<Product>)
                    adapter.notifyDataSetChanged()
                    refreshLayout.setEnableLoadMore(true)
                    // Paging stops once the total fits in the loaded items. A total of 45 with 20
                    // items leaves it open, and a total of 15 with 15 items closes it.
                    refreshLayout.setNoMoreData(result.total <= adapter.itemCount)
                }
            }
        })
    }

}
