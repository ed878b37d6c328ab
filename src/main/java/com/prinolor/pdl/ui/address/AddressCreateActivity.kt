/*
 * Builds the new-address form by filling the flow layout with one checkable tag per entry of the
 * address tag array. The region and commit buttons go to CreateClickListener with kinds 0 and 1,
 * which read this activity's views, countyId and presenter. The presenter is passed to
 * addAsLifeCycleOwner before any tap can subscribe a request through it.
 */
package com.prinolor.pdl.ui.address

import android.annotation.SuppressLint
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.prinolor.pdl.R
import com.prinolor.pdl.mvp.presenter.AddressPresenter
import com.prinolor.pdl.ui.base.BaseActivity
import com.prinolor.pdl.ui.views.CheckableText
import com.prinolor.pdl.ui.views.FlowLayout
import app.ui.address.CheckedTextGroupListener

@Route(path = "/activity/address/add")
class AddressCreateActivity : BaseActivity() {
    val presenter = AddressPresenter()
    /**
     * Stays -1 until something assigns a picked county. CreateClickListener sends whatever value
     * it holds at commit time.
     */
    @JvmField
    var countyId: Int = -1

    override fun bindView(): Int {
        return R.layout.activity_address_create
    }

    companion object {
        const val DEFAULT_ID = 0x00
    }

    @SuppressLint("InflateParams")
    override fun initView() {
        addAsLifeCycleOwner(presenter)
        val resources = resources
        val tagArray = resources.getStringArray(R.array.address_tags_array)

        val checkableTextArray = arrayListOf<CheckableText>()
        val flowLayout = findViewById<FlowLayout>(R.id.flowLayout)
        // Clears whatever the layout already holds, so only the tags inflated below remain.
        flowLayout.removeAllViews()
        for (tagText in tagArray) {
            val checkableText = layoutInflater.inflate(R.layout.item_address_tag, null, false) as CheckableText
            checkableTextArray.add(checkableText)
            checkableText.text = tagText
            // Each tag gets its own listener, but all of them receive the same checkableTextArray,
            // which keeps growing as later tags are added in this loop.
            checkableText.setMOnCheckedChangeListener(
                CheckedTextGroupListener(
                    this,
                    checkableTextArray
                )
            )
            findViewById<FlowLayout>(R.id.flowLayout).addView(checkableText)
        }
        findViewById<TextView>(R.id.tvRegion).setOnClickListener(CreateClickListener(0, this))
        findViewById<TextView>(R.id.btnCommit).setOnClickListener(CreateClickListener(1, this))
    }

}
