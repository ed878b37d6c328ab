/*
 * Shows a pageable list of orders for one OrderStatus and routes per-order actions to
 * OrderPresenter. onViewCreated binds the state view and list and registers the presenter as a
 * lifecycle observer. It subscribes OrderConfigConsumer to the "/orders/configs" tag, installs the
 * refresh and load-more handlers, and starts the first load. loadOrders always requests page 1,
 * resets pageIndex and replaces the adapter contents, while load-more asks for pageIndex + 1
 * through PageObserver.
 */
package app.order.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.TagCache
import app.net.observer.Observer
import app.order.list.item.OrderAdapter
import app.ui.dialog.MessageDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.prinolor.pdl.R
import com.prinolor.pdl.beans.Order
import com.prinolor.pdl.beans.Page2
import com.prinolor.pdl.beans.response.OrderCreateResult
import com.prinolor.pdl.constant.OrderStatus
import com.prinolor.pdl.http.HttpUtils
import com.prinolor.pdl.mvp.presenter.OrderPresenter
import com.prinolor.pdl.ui.base.BaseFragment
import com.prinolor.pdl.utils.PageDateUtils
import com.prinolor.pdl.utils.ViewStateUtils

class OrderListFragment(val status: OrderStatus) : BaseFragment(R.layout.fragment_order_list) {
    /**
     * Index of the latest page; loadOrders resets it to 1 and load-more requests the page after
     * it.
     */
    @JvmField
    var pageIndex = 1
    var pageSize = 10
    @JvmField
    val presenter = OrderPresenter()
    @JvmField
    val viewState = ViewStateUtils()
    @JvmField
    val adapter = OrderAdapter(ArrayList())
    /**
     * When true at onResume, the flag is cleared and one reload with the loading state runs.
     */
    @JvmField
    var pendingRefresh = false

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            pendingRefresh = false
            loadOrders(false)
        }
    }

    override fun onViewCreated() {
        // Bound first because loadOrders, called later in this method, switches this state view to
        // loading.
        viewState.with(requireView().findViewById(R.id.stateView))
        requireView().findViewById<RecyclerView>(R.id.rv_order_list).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_order_list).adapter = adapter
        addLifecycleObserver(presenter)
        // The observation is tied to viewLifecycleOwner, so it follows the view's lifetime rather
        // than the fragment's.
        TagCache.getOrCreate("/orders/configs").observe(viewLifecycleOwner, OrderConfigConsumer(this))
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // pageIndex is not changed here; after a first load it asks for page 2 with size
                // 10.
                presenter.queryOrders(pageIndex + 1, pageSize, status, PageObserver(this@OrderListFragment) as Observer<Page2<Order>>)
            }
        })
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Passes true so pull-to-refresh leaves the state view as it is.
                loadOrders(true)
            }
        })
        loadOrders(false)
        // The two dialog actions return without a dialog when the fragment has no activity.
        adapter.actionListener = object : OrderAdapter.OrderActionListener {
            override fun onItemAction(orderId: Int, paymetPass: String) {
                showLoading()
                presenter.loadPaymentInfo(orderId, PayObserver(this@OrderListFragment, paymetPass) as Observer<OrderCreateResult>)
            }

            override fun onItemRemove(orderId: Int) {
                MessageDialog(activity ?: return).apply {
                    setMessage("是否删除订单？")
                    setConfirmListener(CancelOrderClickListener(this@OrderListFragment, orderId))
                }.show()
            }

            override fun onCommentAction(orderId: Int, paymentPass: String) {
                showLoading()
                presenter.quickPlaceOrder(orderId, PayRetryObserver(this@OrderListFragment, paymentPass) as Observer<OrderCreateResult>)
            }

            override fun onPayAction(orderId: Int, paymentPass: String) {
                MessageDialog(activity ?: return).apply {
                    setMessage("是否确认收货？")
                    setConfirmListener(ConfirmReceiptClickListener(this@OrderListFragment, orderId))
                }.show()
            }
        }
    }

    override fun onViewVisible() {

    }

    /**
     * Always fetches page 1 with the current pageSize; false first puts the state view into
     * loading, true skips that.
     */
    fun loadOrders(withLoading: Boolean) {
        if (!withLoading) {
            viewState.loading()
        }
        presenter.queryOrders(1, pageSize, status, object : Observer<Page2<Order>> {
            override fun onNext(result: Page2<Order>) {
                val page = result as Page2<*>
                pageIndex = 1
                // Non-empty pages enable load-more, flag no more data when PageDateUtils.hasMore
                // is false, and replace the adapter list rather than append.
                if (PageDateUtils.isNotEmpty(page)) {
                    viewState.showContent()
                    view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableLoadMore(true)
                    view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setNoMoreData(!PageDateUtils.hasMore(page))
                    adapter.orders = page.content as MutableList<Order>
                    adapter.notifyDataSetChanged()
                } else {
                    // An empty result disables both pull-to-refresh and load-more on the layout.
                    viewState.showEmpty("暂无订单")
                    view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableRefresh(false)
                    view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableLoadMore(false)
                }
            }

            override fun onError(e: Throwable) {
                // Marks the refresh as failed, passes the error to HttpUtils.parserError and
                // offers a retry through RetryStateListener.
                view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(false)
                HttpUtils.parserError(e)
                viewState.showRetry(RetryStateListener(this@OrderListFragment))
            }

            override fun onComplete() {
                // Ends any running refresh as successful.
                view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(true)
            }
        })
    }
}
