/*
 * Shows the shopping cart: store-grouped rows arrive through the "/cart/refresh" tag and
 * CartDataLoader, and a bottom bar offers select-all, delete and settle with a running total. The
 * selection lives in each row's customChecked flag. refreshCartPrice reads that flag to set the
 * settle label, the total and the settle button's tag. The settle click then checks that tag
 * before building an order from the same selected rows. Delete sends the selected ids through the
 * cart presenter, while settle pre-builds an order through the order presenter using the last
 * address received from "/user/addressL_current".
 */
package app.cart

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.TagCache
import app.ui.adapter.CartAdapter
import com.github.nukc.stateview.StateView
import com.prinolor.pdl.R
import com.prinolor.pdl.beans.Address
import com.prinolor.pdl.beans.Spec
import com.prinolor.pdl.beans.query.CreateOrderRequestBody
import com.prinolor.pdl.beans.query.Goods
import com.prinolor.pdl.beans.response.AddCartResp
import com.prinolor.pdl.constant.OrderType
import com.prinolor.pdl.constant.PaymentPass
import com.prinolor.pdl.http.RxHttpClient
import com.prinolor.pdl.mvp.presenter.CartPresenter
import com.prinolor.pdl.mvp.presenter.OrderPresenter
import com.prinolor.pdl.ui.base.BaseFragment
import com.prinolor.pdl.ui.main.MainActivity
import com.prinolor.pdl.ui.views.TitleBar
import com.prinolor.pdl.utils.OrderUtils
import com.prinolor.pdl.utils.RequestBodyUtil
import com.prinolor.pdl.utils.ViewStateUtils
import kotlinx.coroutines.launch
import okhttp3.RequestBody

class CartFragment : BaseFragment(R.layout.fragment_cart) {

    /**
     * Shared with CartDataLoader, which uses it to switch the state view to content when a load
     * has rows.
     */
    val viewStateUtils: ViewStateUtils = ViewStateUtils()
    @JvmField
    var adapter: CartAdapter = CartAdapter(ArrayList<AddCartResp>())
    @JvmField val cartPresenter: CartPresenter = CartPresenter()
    private val orderPresenter: OrderPresenter = OrderPresenter()
    /**
     * Stays null until the address tag emits, and is passed unchanged into the order request body.
     */
    @JvmField var address: Address? = null
    /**
     * Rebuilt from zero on every refreshCartPrice call, so it only reflects the current selection.
     */
    private var totalPrice = 0.00

    override fun onViewCreated() {
        // Both presenters are registered here, before any click can subscribe a request through
        // them.
        addLifecycleObserver(cartPresenter)
        addLifecycleObserver(orderPresenter)
        // Each emission launches a fresh load in the view's lifecycle scope, so a pending load
        // ends with the view.
        TagCache.with<ArrayList<AddCartResp>>("/cart/refresh").observe(viewLifecycleOwner, Observer { carts ->
            viewLifecycleOwner.lifecycleScope.launch { CartDataLoader(this@CartFragment, carts).load(this) }
        })
        TagCache.with<Address>("/user/addressL_current").observe(viewLifecycleOwner, Observer { address ->
            this@CartFragment.address = address
        })
        // The empty state stays visible until a load with at least one row calls showContent.
        initStateView()
        requireView().findViewById<RecyclerView>(R.id.rc_cart).let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        requireView().findViewById<TitleBar>(R.id.cartTitleBar)
        .setTextButtonClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                requireView().findViewById<LinearLayout>(R.id.bottomLayoutManagerView).let {
                    if (it.visibility == View.VISIBLE) {
                        it.visibility = View.GONE
                    } else {
                        it.visibility = View.VISIBLE
                    }
                }
            }
        })
        // Mode ZERO is the delete branch of CartClickListener.
        requireView().findViewById<TextView>(R.id.btnDel).setOnClickListener(CartClickListener(ZERO, this))
        // Select-all also flags the type 0 header rows, which is harmless because every count and
        // total filters on type == 1.
        requireView().findViewById<CheckBox>(R.id.cb_check_all).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    adapter.let {
                        if (isChecked) {
                            for (item in it.carts) {
                                item.customChecked = true
                            }
                            it.notifyDataSetChanged()
                            it.notifyDataChanged()
                        } else {
                            for (item in it.carts) {
                                item.customChecked = false
                            }
                            it.notifyDataSetChanged()
                            it.notifyDataChanged()
                        }
                    }
                }
            })
        requireView().findViewById<TextView>(R.id.btnSettle).setOnClickListener(CartClickListener(1, this))
    }

    /**
     * Mode 0 deletes the selected rows, mode 1 pre-builds an order, and any other mode does
     * nothing.
     */
    private class CartClickListener(private val mode: Int, private val fragment: CartFragment) : View.OnClickListener {

        override fun onClick(view: View?) {

            when (mode) {
                0 -> {
                    // Only checked item rows count; header copies of type 0 are left out.
                    val ls = fragment.adapter.carts.filter {
                        it.type == 1 && it.customChecked
                    }
                    if (ls.isEmpty()) {
                        fragment.toastShort("还没有选择宝贝")
                    } else {
                        fragment.showLoading()
                        // Ids are joined with commas between them and none trailing, e.g. ids 4, 7
                        // and 9 give "4,7,9".
                        val sb = StringBuilder()
                        for ((i, v) in ls.withIndex()) {
                            sb.append(v.id)
                            if (i < ls.size - 1) {
                                sb.append(",")
                            }
                        }
                        fragment.cartPresenter.subscribe(
                            RxHttpClient.instance.apiService!!.removeItemsFromCart(sb.toString()),
                            InitObserver(fragment)
                        )
                    }
                }
                1 -> {
                    // The tag holds the selected count last written by refreshCartPrice; null
                    // means that method has not run yet.
                    if (fragment.requireView().findViewById<TextView>(R.id.btnSettle)
                            .tag == null || (fragment.requireView().findViewById<TextView>(R.id.btnSettle).tag as Int) < 1) {
                        fragment.toastShort("还没有选择宝贝")
                    } else {
                        // The selection is filtered again because rows may have changed after the
                        // tag was written; an empty result gets its own toast.
                        val ls = fragment.adapter.carts.filter {
                            it.type == 1 && it.customChecked
                        }
                        if (ls.isNotEmpty()) {
                            fragment.showLoading("正在创建订单")
                            val goodsList = ArrayList<Goods>()
                            for (c in ls) {
                                val specs = ArrayList<Spec>()
                                for (spec in c.specificationList) {
                                    specs.add(spec.simple)
                                }
                                // One Goods is built per selected row from its number, productId,
                                // ZERO and the simple form of each spec.
                                goodsList.add(Goods(c.number, c.productId, ZERO, specs))
                            }
                            val body: CreateOrderRequestBody = OrderUtils.buildMutaOrderRequestBean(
                                null, goodsList, null, OrderType.ORDINARY, fragment.address,
                                PaymentPass.WE_CHAT, true, null)
                            // The same body goes to the pre-build request in serialized form and
                            // to OrderConfirmObserver as an object.
                            val preBuildRequest: RequestBody = RequestBodyUtil.create(body)
                            fragment.orderPresenter.preBuildOrder(preBuildRequest, OrderConfirmObserver(body, fragment))
                        } else fragment.toastShort("请先选择商品")
                    }
                }
                else -> {}
            }
        }
    }
    /**
     * 刷新购物车总价
     */
    fun refreshCartPrice() {
        val ls: List<AddCartResp> = adapter.carts.filter {
            it.type == 1 && it.customChecked
        }
        requireView().findViewById<TextView>(R.id.btnSettle).let { btnSettle ->
            btnSettle.text = if (ls.isNotEmpty()) "结算(${ls.size})" else "结算"
        }
        // Reset first so that repeated calls do not accumulate.
        totalPrice = 0.0
        for (it in ls) {
            // A missing sellingPrice counts as 0.0; for example, rows at 12.5 × 2 and 3.0 × 1
            // total 28.0, shown as "¥ 28.00" with the label "结算(2)".
            totalPrice = totalPrice + (it.product.sellingPrice ?: 0.0) * it.number
        }
        requireView().findViewById<TextView>(R.id.tvTotalPrice).let {
            it.text = "¥ " + String.format("%.2f", totalPrice)
        }
        // The settle click reads this count, so a bar showing two selected rows lets settle
        // proceed.
        requireView().findViewById<TextView>(R.id.btnSettle).tag = ls.size
    }

    /** The bottom bar's label and total, as refreshCartPrice computes them. */
    fun refreshBottomBar() = refreshCartPrice()

    override fun onViewVisible() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun initStateView() {
        viewStateUtils
            .with(requireView().findViewById<StateView>(R.id.stateView))
            .showEmpty("暂时无数据", "快去逛逛商城吧", View.OnClickListener {
                // The empty-state button switches to tab 0 only when the host is MainActivity;
                // otherwise the click does nothing.
                if (activity is MainActivity) (activity as MainActivity).selectTab(0)
            })
    }

    companion object {
        /**
         * Serves both as the delete mode and as the third Goods argument.
         */
        const val ZERO = 0

        /** Java callers refresh the summary through this accessor name. */
        @JvmStatic
        @JvmName("access\$refreshSummary")
        fun refreshSummary(fragment: CartFragment) = fragment.refreshCartPrice()
    }
}
