/*
 * Click listener for the address views of the order screen: both shared instances, modes 0 and 1,
 * trigger the same address-choose action, and any other mode throws.
 */
package com.prinolor.pdl.ui.order

import android.view.View

import com.prinolor.pdl.constant.Action
import com.prinolor.pdl.utils.ActionUtil

class AddressClickListener(val mode: Int) : View.OnClickListener {

    companion object {
        val addressLayoutListener = AddressClickListener(0)

        //选择地址
        val chooseAddressListener = AddressClickListener(1)
    }


    override fun onClick(v: View?) {
        when (mode) {
            0, 1 -> ActionUtil.dealAction(Action.Address_Choose)
            else -> throw NullPointerException()
        }
    }
}
