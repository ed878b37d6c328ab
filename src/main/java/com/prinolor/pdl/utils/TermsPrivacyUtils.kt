/*
 * Shows the agreement sentence with the policy title appended at its end, and makes only that
 * title a link that opens the policy address in another app.
 */
package com.prinolor.pdl.utils

import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.prinolor.pdl.R

/**
 * The "read and agree" line under the login buttons and in the terms dialog: the policy's title
 * opens the privacy policy page.
 */
class TermsPrivacyUtils {
    companion object {
        @JvmStatic
        fun updateText(tv: TextView) {
            val title = tv.context.getString(R.string.privacy_policy_title)
            val text = SpannableStringBuilder(tv.context.getString(R.string.terms_read_and_agree)).append(title)
            // The span covers exactly the appended title: with a 10-character prefix and a
            // 6-character title it runs from 10 to 16.
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val url = widget.context.getString(R.string.privacy_policy_url)
                    // NEW_TASK lets the view's context start the activity even when it is not an
                    // activity.
                    widget.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }, text.length - title.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tv.text = text
            // ClickableSpan receives taps only through this movement method.
            tv.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
