/*
 * Handles the two button clicks on the help-cut screen; the integer `action` chosen at
 * construction picks the behaviour. Both actions need `owner` to be a `HelpCutActivity`, and
 * neither does anything until that activity's `cankDetail` has been loaded.
 */
package com.prinolor.pdl.ui.cank

import android.view.View
import app.caldatra.detail.HelpCutJoinCallback
import app.caldatra.detail.HelpCutSubmitCallback
import com.prinolor.pdl.http.RxHttpClient
import app.net.observer.Observer
import com.prinolor.pdl.beans.CankActivity

class HelpCutClickListener(val action: Int, val owner: Any): View.OnClickListener {

    override fun onClick(v: View?) {
        when(action) {
            // Sends the help-cut request for the launch id in the loaded detail;
            // `HelpCutJoinCallback` receives the response.
            0 -> {
                val activity = owner as HelpCutActivity
                activity.cankDetail?.let {
                    activity.cankPresenter.subscribe(
                        RxHttpClient.instance.apiService!!.helpCutPrice(it.launch!!.id.toString()),
                        HelpCutJoinCallback(activity)
                    )
                }
            }
            1 -> {
                val activity = owner as HelpCutActivity
                activity.cankDetail?.let {
                    // Creating a cank needs both the group item id and its specifications. If
                    // either is missing, nothing happens and no loading indicator is shown.
                    if (it.launch?.activeProductGroupItem?.id != null && it.launch?.activeProductGroupItem?.specifications != null) {
                        activity.showLoading()
                        activity.cankPresenter.createCank(
                            it.launch!!.activeProductGroupItem!!.id,
                            it.launch!!.activeProductGroupItem!!.specifications!!,
                            HelpCutSubmitCallback(activity) as Observer<CankActivity>
                        )
                    }
                }

            }
            else -> throw NullPointerException()
        }
    }
}
