/*
 * Shows two lists of price-cut activities: the open ones in a pull-to-refresh list, and the user's
 * own in a card that hides when it is empty. onViewCreated wires the views and adapters, then
 * observes two TagCache tags whose pages replace the adapters' lists. A pull only calls
 * InitService, and the refresh header is closed when the next page of open activities arrives.
 * Tapping an open activity either loads its product detail first or, when the product is present,
 * goes through showSkuDialog, which restores the login from preferences before opening the SKU
 * dialog.
 */
package app.groupbuy.ui

import android.view.View
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.cache.TagCache
import app.config.LoginCache
import app.ui.adapter.ActivityAdapter
import app.ui.adapter.ReductionActivityAdapter
import app.ui.dialog.SkuJoinDialog
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.github.nukc.stateview.StateView
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.prinolor.pdl.R
import com.prinolor.pdl.beans.ActivityInfo
import com.prinolor.pdl.beans.CankActivity
import com.prinolor.pdl.beans.LoginResult
import com.prinolor.pdl.beans.Page2
import com.prinolor.pdl.beans.Product
import com.prinolor.pdl.mvp.presenter.CankPresenter
import com.prinolor.pdl.mvp.presenter.MerchandisePresenter
import com.prinolor.pdl.service.InitService
import com.prinolor.pdl.ui.base.BaseFragment
import com.prinolor.pdl.utils.MyLinearLayoutManager
import com.prinolor.pdl.utils.SkuManager
import com.prinolor.pdl.utils.ViewStateUtils

class CankListFragment : BaseFragment(R.layout.fragment_cank_list) {

    /**
     * Public and lateinit, but only set in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cankPresenter: CankPresenter
    private lateinit var stateUtils: ViewStateUtils

    /**
     * Both adapters are built once per fragment instance and attached again to the new
     * RecyclerViews each time the view is created.
     */
    private val myCankAdapter = ReductionActivityAdapter(ArrayList())
    private val cankAdapter = ActivityAdapter(ArrayList())

    private val merchandisePresenter = MerchandisePresenter()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated() {
        cankPresenter = CankPresenter()
        addLifecycleObserver(cankPresenter)
        stateUtils = ViewStateUtils().with(requireView().findViewById<StateView>(R.id.stateView))
        requireView().findViewById<RecyclerView>(R.id.rv_my_cank_list).layoutManager =
            context?.let { MyLinearLayoutManager(it) }
        requireView().findViewById<RecyclerView>(R.id.rv_my_cank_list).adapter = myCankAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            context?.let { MyLinearLayoutManager(it) }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = cankAdapter
        cankAdapter.listener = object : ActivityAdapter.OnActivityClickListener {
            override fun onActivityClick(cank: ActivityInfo) {
                // There are three cases. With no product and no group items, nothing happens. With
                // no product, the detail of the first item's goodsId is loaded and ProductConsumer
                // continues with this activity. With a product present, the SKU dialog opens
                // directly.
                if (cank.product == null) {
                    // Without a product the detail is loaded first
                    if (!cank.group.items.isNullOrEmpty()) {
                        merchandisePresenter.loadProductDetail(
                            cank.group.items[0].goodsId,
                            ProductConsumer(this@CankListFragment, cank) as app.net.observer.Observer<com.prinolor.pdl.beans.Page4<Product>>
                        )
                    }
                } else {
                    // The SkuManager is initialised with the product and then narrowed by the
                    // activity's group before the dialog receives it.
                    showSkuDialog(this@CankListFragment, cank.product!!,
                        SkuManager().also { skuManager ->
                            skuManager.init(cank.product!!)
                            skuManager.filterCankItems(cank.group)
                        },
                        cank,
                    )
                }
            }
        }
        // The refresh listener only starts InitService. finishRefresh is called in the cank_list
        // observer below, so the header stays open until a page arrives.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener { InitService.startGetActivities(requireContext()) }

        TagCache.with<Page2<ActivityInfo>>("/activity/cank_list")
            .observe(viewLifecycleOwner, Observer {
                // An answer closes a pull's refresh header.
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                // A null or empty page disables load-more but leaves the previous list and state
                // view as they were. A non-empty page replaces the list wholesale, and
                // setNoMoreData(it.last) marks the end when this page is the last one.
                if (it != null && it.numberOfElements > 0) {
                    cankAdapter.activities = it.content as MutableList<ActivityInfo>
                    cankAdapter.notifyDataSetChanged()
                    stateUtils.showContent()
                    val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    refreshLayout.setEnableLoadMore(true)
                    refreshLayout.setNoMoreData(it.last)
                } else {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
                }
            })
        TagCache.with<Page2<CankActivity>>("/activity/my_cank_list")
            .observe(viewLifecycleOwner, Observer {
                // Unlike the list above, a null or empty page clears the adapter and hides the
                // card, so a stale entry never stays visible.
                if (it != null && it.numberOfElements > 0) {
                    myCankAdapter.activities = it.content as MutableList<CankActivity>
                    myCankAdapter.notifyDataSetChanged()
                    requireView().findViewById<CardView>(R.id.cardView).visibility = View.VISIBLE
                } else {
                    myCankAdapter.activities.clear()
                    myCankAdapter.notifyDataSetChanged()
                    requireView().findViewById<CardView>(R.id.cardView).visibility = View.GONE
                }
            })
    }

    override fun onViewVisible() {
    }

    companion object {

        @JvmField
        val ZERO_INDEX: Int = 0

        /**
         * The login check runs first and the product check second; the dialog is shown only when
         * both pass.
         */
        @JvmStatic
        fun showSkuDialog(
            cankListFragment: CankListFragment,
            product: Product?,
            skuManager: SkuManager,
            cank: ActivityInfo,
        ) {
            // Restore the cached login from preferences when it is not in memory yet
            if (LoginCache.loginResult == null) {
                // Preferences hold the login as a JSON string. An empty result means nothing is
                // stored, which leaves LoginCache null and leads to the toast below.
                val loginInfo = SPUtils.getInstance("sp_login_info")
                    .getString("key_login_info", "")
                if (loginInfo.isNotEmpty()) {
                    LoginCache.loginResult = Gson().fromJson(loginInfo, LoginResult::class.java)
                }
            }
            if (LoginCache.loginResult == null) {
                ToastUtils.showShort("请先登陆")
            } else {
                if (null == product) {
                    cankListFragment.toastShort("商品不存在，可能已经下架")
                } else {
                    // The dialog is shown on the fragment's child fragment manager under the tag
                    // sku. Its listener gets the fragment, product and activity.
                    val dialog = SkuJoinDialog(product, skuManager,false)
                    dialog.listener = SkuSelectListener(cankListFragment, product, cank)
                    dialog.show(cankListFragment.childFragmentManager, "sku")
                }
            }
        }
    }

}
