/*
 * Edit screen built on the create layout. It fills the form from the Address passed under "obj"
 * and builds the same tag group with EditCheckedTextGroupListener. Region, commit and delete taps
 * go to EditClickListener kinds 0, 1 and 2. The loaded Address stays in address so the commit step
 * can update that object in place and send it back.
 */
package com.prinolor.pdl.ui.address

import android.annotation.SuppressLint
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.prinolor.pdl.R
import com.prinolor.pdl.beans.Address
import com.prinolor.pdl.mvp.presenter.AddressPresenter
import com.prinolor.pdl.ui.base.BaseActivity
import com.prinolor.pdl.ui.views.CheckableText
import com.prinolor.pdl.ui.views.FlowLayout
import com.prinolor.pdl.ui.views.TitleBar
import app.ui.address.DeleteConfirmClickListener
import app.ui.address.EditCheckedTextGroupListener

@Route(path = "/activity/address/edit")
class AddressEditActivity : BaseActivity() {
    @JvmField
    val presenter = AddressPresenter()
    /**
     * -1 means no county was picked on this screen. EditClickListener then keeps the county
     * already stored in address.
     */
    @JvmField
    var countyId: Int = -1
    /**
     * Null when the bundle is missing or has no "obj" entry.
     */
    @JvmField
    var address: Address? = null

    override fun bindView(): Int {
        return R.layout.activity_address_create
    }

    companion object {
        const val DEFAULT_ID = 0x00
    }

    @SuppressLint("InflateParams")
    override fun initView() {
        address = bundle?.getParcelable<Address>("obj")
        // When address is null, the inputs keep their layout contents. A null setDefault falls
        // back to an unchecked switch.
        if (address != null) {
            //加载
            findViewById<EditText>(R.id.etPhoneNum).setText(address?.phone)
            findViewById<EditText>(R.id.etName).setText(address?.name)
            findViewById<TextView>(R.id.tvRegion).text = address?.fullAddressIntro
            findViewById<EditText>(R.id.etAddressDetail).setText(address?.detailedAddress)
            findViewById<Switch>(R.id.switchIsDefault).isChecked = address?.setDefault ?: false
        }
        // The title is replaced because bindView returns the same layout the create screen uses.
        findViewById<TitleBar>(R.id.titlebar).setTitle("编辑收货地址")

        // Registered before the click listeners exist, so the presenter is bound to this activity
        // before any request can be subscribed.
        addAsLifeCycleOwner(presenter)
        val resources = resources
        val tagArray = resources.getStringArray(R.array.address_tags_array)

        val checkableTextArray = arrayListOf<CheckableText>()
        val flowLayout = findViewById<FlowLayout>(R.id.flowLayout)
        flowLayout.removeAllViews()
        for (tagText in tagArray) {
            val checkableText = layoutInflater.inflate(R.layout.item_address_tag, null, false) as CheckableText
            checkableTextArray.add(checkableText)
            checkableText.text = tagText
            checkableText.setMOnCheckedChangeListener(
                EditCheckedTextGroupListener(
                    this,
                    checkableTextArray
                )
            )
            findViewById<FlowLayout>(R.id.flowLayout).addView(checkableText)
        }
        findViewById<TextView>(R.id.btnDel).setOnClickListener(DeleteConfirmClickListener(this))
        findViewById<TextView>(R.id.tvRegion).setOnClickListener(EditClickListener(0, this))
        findViewById<TextView>(R.id.btnCommit).setOnClickListener(EditClickListener(1, this))
        // The delete button is made visible here and given kind 2, which asks for confirmation
        // before anything is deleted.
        findViewById<TextView>(R.id.btnDel).apply {
            visibility = View.VISIBLE
            setOnClickListener(EditClickListener(2, this@AddressEditActivity))
        }
    }

}
