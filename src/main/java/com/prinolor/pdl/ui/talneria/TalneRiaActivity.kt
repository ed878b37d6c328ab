/*
 * Shows one group-buy deal: its cover, price, sales progress, joined-user count, product images
 * and a live countdown to its end time. The deal comes from the static companion activityInfo,
 * which must be set before launch, or initView finishes at once. initView fills the views and
 * starts two requests: the joined-member list and the product detail. The join button checks
 * login, then opens the SKU dialog or first loads the product. Confirming a SKU writes static
 * fields on SingleOrderConfirmActivity and dispatches the confirm action.
 */
package com.prinolor.pdl.ui.talneria

import android.annotation.SuppressLint
import app.config.LoginCache
import app.ui.adapter.ImageSetAdapter
import app.ui.dialog.SkuJoinDialog
import app.sku.callback.Sku
import app.talneria.observers.JoinedUsersObserver
import app.talneria.observers.ProductImagesObserver
import app.talneria.observers.ProductObserver
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.Utils
import com.prinolor.pdl.R
import com.prinolor.pdl.beans.ActivityInfo
import com.prinolor.pdl.beans.LoginResult
import com.prinolor.pdl.beans.Product
import com.prinolor.pdl.constant.Action
import com.prinolor.pdl.constant.OrderType
import com.prinolor.pdl.http.RxHttpClient
import com.prinolor.pdl.mvp.presenter.MerchandisePresenter
import com.prinolor.pdl.ui.base.BaseActivity
import com.prinolor.pdl.ui.order.SingleOrderConfirmActivity
import com.prinolor.pdl.utils.ActionUtil
import com.prinolor.pdl.utils.MyLinearLayoutManager
import com.prinolor.pdl.utils.SkuManager
import com.prinolor.pdl.utils.TimeUtils
import com.prinolor.pdl.utils.image.ImageLoader
import com.blankj.utilcode.util.SPUtils
import g.e.a.b.f
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_super_order.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashSet
import java.util.TimeZone

@Route(path = "/activity/super_order/detail")
class TalneRiaActivity : BaseActivity() {

    companion object {
        /**
         * Static and shared across instances, so whatever set it last is what any new instance
         * shows.
         */
        @JvmField
        var activityInfo: ActivityInfo? = null
    }

    // The deal under the name this class reads; Activity's own (hidden) activityInfo would
    // otherwise be found first.
    private val activityInfo: ActivityInfo?
        @JvmName("superOrderInfo") get() = TalneRiaActivity.activityInfo

    override fun bindView(): Int {
        return R.layout.activity_super_order
    }

    @SuppressLint("SimpleDateFormat")
    fun updateCountDown(mills: Long) {
        // Zero or negative shows the ended text and stops the once-a-second chain.
        if (mills <= 0) {
            tvCountDown?.text = "\u5df2\u7ed3\u675f"
            return
        }
        var remaining = mills
        // 86400000 ms is one day; the day count is shown as a prefix.
        val day = remaining / 86400000
        var result = ""
        if (day > 0) {
            result = "$day\u5929 "
        }

        // the remaining time is a duration, so it is formatted without the device's UTC offset
        val format = SimpleDateFormat("HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
        // Time of day in UTC gives the remainder modulo 24 hours. For example, 90061000 ms gives
        // day 1 and 01:01:01.
        tvCountDown?.text = "\u8ddd\u7ed3\u675f: $result" + format.format(Date(remaining))
        // The value for the next tick is one second less, posted after one second while isResumed
        // is true.
        remaining -= 1000L
        if (isResumed) {
            com.blankj.utilcode.util.ThreadUtils.getMainHandler().postDelayed({
                updateCountDown(remaining)
            }, 1000L)
        }
    }

    @JvmField var product: Product? = null
    val merchandisePresenter = MerchandisePresenter()
    /**
     * Taken from the bundle's "id", which is 0 when the key is absent and null only when there is
     * no bundle.
     */
    var activityId: Int? = null
    var skuDialog: SkuJoinDialog? = null
    /**
     * Starts true; onDestroy clears it so a pending tick runs once more but does not repost.
     */
    private var isResumed = true

    @JvmField val skuManager = SkuManager()

    /**
     * Returns without a dialog until product is known. SKU items are filtered against the group on
     * every call. The dialog is created once and reused.
     */
    fun showSkuDialog() {
        if (product == null) return
        skuManager.filterCankItems(activityInfo?.group)
        if (skuDialog == null) {
            skuDialog = SkuJoinDialog(
                product!!,
                skuManager,
                false
            )
            skuDialog!!.listener = object : SkuJoinDialog.ConfirmListener {
                override fun onConfirm(sku: Sku?, quantity: Int) {
                    // A null SKU or one with no attributes shows a toast and does not continue.
                    if (sku?.attributes.isNullOrEmpty()) {
                        ToastUtils.showShort("\u5546\u54c1\u53c2\u6570\u9519\u8bef")
                        return
                    }

                    SingleOrderConfirmActivity.sku = sku
                    SingleOrderConfirmActivity.quantity = quantity
                    SingleOrderConfirmActivity.product = this@TalneRiaActivity.product
                    SingleOrderConfirmActivity.orderType = OrderType.SUPER_ORDER
                    // activityId is written only when the deal is present; otherwise
                    // SingleOrderConfirmActivity keeps its earlier value.
                    TalneRiaActivity.activityInfo?.let {
                        SingleOrderConfirmActivity.activityId = it.id
                    }
                    ActionUtil.dealAction(Action.TalneRia_Confirm)
                }
            }
        }
        // The isAdded check keeps the same fragment from being shown twice.
        if (!skuDialog?.isAdded!!) {
            skuDialog?.show(supportFragmentManager, "sku")
        }
    }

    override fun initView() {
        // Without a deal nothing can be shown, so the activity closes before touching any view.
        if (activityInfo == null) {
            finish()
            return
        }

        addAsLifeCycleOwner(merchandisePresenter)
        activityId = getBundle()?.getInt("id")
        rv_product_images.layoutManager = MyLinearLayoutManager(this)
        tvProduct.text = activityInfo!!.group.name
        val endDateStr = activityInfo?.endTime
        // A null end time gives 0, which shows a different ended text from the one updateCountDown
        // shows.
        val countDown = if (endDateStr != null) {
            TimeUtils.formatDateString(endDateStr) - TimeUtils.getNowMills()
        } else {
            0L
        }

        if (countDown > 0) {
            updateCountDown(countDown)
        } else {
            tvCountDown.text = "\u6d3b\u52a8\u5df2\u7ed3\u675f"
        }

        ImageLoader.loadRoundCornerImage(baseContext, activityInfo!!.cover, ivProduct, 10)
        // Progress and percentage both drop any fraction of speed, e.g. 57.9 shows 57.
        progressBar.progress = activityInfo!!.speed.toInt()
        tvSellsCount.text = "\u5df2\u8d2d${activityInfo!!.salesVolume ?: 0}\u4ef6"

        tvPresent.text = "${activityInfo!!.speed.toInt()}%"

        f(tvPrice).apply {
            a("\u56e2\u8d2d\u4ef7\u00a5")
            j = 10
            k = true
            // With no group items, firstOrNull gives null and the literal text "null" is appended.
            a(activityInfo!!.group.items?.firstOrNull()?.price.toString())
            j = 16
            k = true
            c()
        }

        f(tvJoinedMembersCount).apply {
            a("\u5df2\u6709")
            d = resources.getColor(R.color.red_info)
            a(activityInfo!!.userNumber.toString())
            d = resources.getColor(R.color.text_grey)
            a("\u4eba\u53c2\u4e0e\u6d3b\u52a8")
            d = resources.getColor(R.color.red_info)
            c()
        }

        // A set drops duplicate URLs and does not keep insertion order.
        val pics = HashSet<String>()
        val items = activityInfo!!.group.items
        if (!items.isNullOrEmpty()) {
            // Only the first item is used: its product, and its outer links of type 2 with a
            // non-null image URL.
            if (items[0].commodityInfo?.vo != null) {
                product = items[0].commodityInfo!!.vo
            }
            if (items[0].commodityInfo?.vo != null) {
                if (items[0].commodityInfo!!.vo!!.outerLinks != null) {
                    for (item in items[0].commodityInfo!!.vo!!.outerLinks!!) {
                        if (item.imgUrl != null && item.type == 2) {
                            pics.add(item.imgUrl!!)
                        }
                    }
                }
            }
        }

        rv_product_images.adapter = ImageSetAdapter(pics)

        merchandisePresenter.subscribe(
            RxHttpClient.instance.apiService!!.getActivityJoinedMemberList(activityInfo!!.id),
            JoinedUsersObserver(this)
        )

        activityId?.let {
            // Uses the bundle id rather than the deal's id.
            merchandisePresenter.loadProductDetail(it, ProductImagesObserver(this))
        }

        btnJoin.setOnClickListener {
            // Falls back to the JSON stored in preferences and caches the parsed result in
            // LoginCache for later taps.
            var loginResult = LoginCache.loginResult
            if (loginResult == null) {
                val info = SPUtils.getInstance("sp_login_info").getString("key_login_info", "")
                if (info.isNotEmpty()) {
                    loginResult = Gson().fromJson(info, LoginResult::class.java)
                    LoginCache.loginResult = loginResult
                }
            }

            if (loginResult == null) {
                ToastUtils.showShort("\u8bf7\u5148\u767b\u9646")
                return@setOnClickListener
            }
            if (product == null) {
                // Until the product is loaded, a tap requests it with ProductObserver rather than
                // opening the dialog.
                showLoading()
                activityId?.let {
                    merchandisePresenter.loadProductDetail(it, ProductObserver(this))
                }
            } else
                showSkuDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isResumed = false
    }

    /**
     * This only re-enables rescheduling; it does not restart a countdown that has already stopped.
     */
    override fun onResume() {
        super.onResume()
        isResumed = true
    }
}
