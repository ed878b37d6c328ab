package com.prinolor.pdl.ui.address

import android.os.Bundle
import app.ui.widgets.OnTextStateChangeListener
import com.prinolor.pdl.ui.base.BaseActivity
import com.prinolor.pdl.ui.views.CheckableText

// The address screens read members in the forms below; each hands on to the member as written.

/** The screen's arguments, as BaseActivity.getBundle() gives them. */
val BaseActivity.bundle: Bundle?
    get() = getBundle()

/** Sets the tag chip's mOnCheckedChangeListener. */
fun CheckableText.setMOnCheckedChangeListener(listener: OnTextStateChangeListener?) {
    mOnCheckedChangeListener = listener
}
