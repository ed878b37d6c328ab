/*
 * Shows a cut-price ("cank") detail screen for one item and a list of recommended products. The
 * item id comes from the shared `currentCankActivity` when it is set, otherwise from the launch
 * bundle. That id starts a detail load whose result goes to `CutDownDetailCallback`. The two
 * buttons are wired to `HelpCutClickListener`, which reads `cankDetail` and `cankPresenter` back
 * from this activity. The static reference is cleared in `onDestroy`, so a later launch without it
 * falls back to the bundle id.
 */
package com.prinolor.pdl.ui.cank

import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.caldatra.detail.CutDownDetailCallback
import app.caldatra.detail.HelpCutResultObserver
import app.net.observer.Observer
import app.ui.adapter.ItemAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.Utils
import com.prinolor.pdl.R
import com.prinolor.pdl.beans.CankActivity
import com.prinolor.pdl.beans.CankDetail
import com.prinolor.pdl.constant.ActivityType
import com.prinolor.pdl.http.RxHttpClient
import com.prinolor.pdl.mvp.presenter.CankPresenter
import com.prinolor.pdl.mvp.presenter.MerchandisePresenter
import com.prinolor.pdl.ui.base.BaseActivity
import g.e.a.b.f

@Route(path = "/activity/cank/helpcut")
class HelpCutActivity : BaseActivity() {

    /**
     * Static, so it is shared by every instance and outlives a single screen. When non-null, it
     * takes priority over the bundle id and also triggers building the state text.
     */
    companion object {
        @JvmField
        var currentCankActivity: CankActivity? = null
    }

    /**
     * Read by `HelpCutClickListener`; both buttons do nothing while this is still null.
     */
    @JvmField
    var cankDetail: CankDetail? = null
    val cankPresenter: CankPresenter = CankPresenter()
    /**
     * Together with `page`, sent as `pageSize` and `pageNum` for a single recommended-products
     * request; `page` is not advanced anywhere in this file.
     */
    private val recommendLimit = 10
    private var page = 1
    /**
     * Both colours are resolved from the application's resources when the activity is constructed,
     * before `initView` runs.
     */
    @JvmField val priceColor = Utils.getApp().resources.getColor(R.color.red)
    @JvmField val highlightColor = Utils.getApp().resources.getColor(R.color.orange)
    val recommendAdapter: ItemAdapter = ItemAdapter(ArrayList())
    val merchandisePresenter: MerchandisePresenter = MerchandisePresenter()

    override fun initView() {
        addAsLifeCycleOwner(merchandisePresenter)
        var id: String? = null
        if (currentCankActivity != null) {
            val state = findViewById<TextView>(R.id.tvCutDownState)
            with(f(state)) {
                a("已砍"); j = 15; k = true; d = priceColor
                a("0元"); j = 22; k = true; d = highlightColor
                a(", 还可降价"); j = 15; k = true; d = priceColor
                a("0元"); j = 22; k = true; d = highlightColor
                a("优惠拿"); j = 15; k = true; d = priceColor
                c()
            }
            // The static activity's id is converted to a string so both id sources end up in the
            // same `String?` form.
            id = currentCankActivity!!.id.toString()
        } else {
            id = bundle?.getString("id")
        }

        // With no id from either source, no loading indicator is shown and no detail request is
        // made.
        if (id != null) {
            showLoading()
            cankPresenter.loadCankDetail(id, CutDownDetailCallback(this) as Observer<CankDetail>)
        }

        // Action 0 submits a help-cut for the loaded launch; action 1 on the share button below
        // creates a new cank. Both rely on `cankDetail`.
        findViewById<Button>(R.id.btnHelpCut).setOnClickListener(HelpCutClickListener(action = 0, owner = this))

        val rvRecommend = findViewById<RecyclerView>(R.id.rv_cank_recommend)
        rvRecommend.adapter = recommendAdapter

        findViewById<Button>(R.id.btnShareToInvite).setOnClickListener(HelpCutClickListener(action = 1, owner = this))

        // Runs regardless of whether an id was found. It fetches the first page of SHARE-type
        // recommendations and hands the result to `HelpCutResultObserver`.
        cankPresenter.subscribe(RxHttpClient.instance.apiService!!.getRecommendProducts(ActivityType.SHARE.name, pageNum = page, pageSize = recommendLimit), HelpCutResultObserver(this))
    }

    override fun bindView(): Int = R.layout.activity_cankdetail_helpflow

    /**
     * Clearing the static reference here stops a destroyed screen's item from being reused by the
     * next launch.
     */
    override fun onDestroy() {
        super.onDestroy()
        currentCankActivity = null
    }
}
