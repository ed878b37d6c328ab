/*
 * Applies a product list result to ProductListFragment, and the results replace the adapter's
 * list. Load-more is enabled only when the reported total is positive, and no-more-data is set
 * once the adapter holds at least that total. Errors end a pending load-more as failed.
 */
package app.merchandise

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.prinolor.pdl.R
import com.prinolor.pdl.beans.Page3
import com.prinolor.pdl.beans.Product

import app.net.observer.Observer

/**
 * 商品列表加载
 */
internal class ProductListObserver(private val fragment: ProductListFragment) : Observer<Any> {

    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        fragment.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore(false)
    }

    override fun onNext(page: Any) {
        page as Page3<*>
        // Results that arrive after the fragment is detached are dropped.
        if (!fragment.isAdded) {
            return
        }
        if (page.total > 0) {
            //更新商品列表
            fragment.adapter.setProducts(page.results as MutableList<Product>)
            fragment.adapter.notifyDataSetChanged()

            fragment.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableLoadMore(true)
        } else {
            fragment.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableLoadMore(false)
        }
        //设置无更多数据
        if (page.total <= fragment.adapter.itemCount) {
            fragment.view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setNoMoreData(true)
        }
    }
}
