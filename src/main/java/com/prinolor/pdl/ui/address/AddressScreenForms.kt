package com.prinolor.pdl.ui.address

import app.ui.widgets.OnTextStateChangeListener
import com.prinolor.pdl.ui.views.CheckableText

// The address screens read members in the forms below; each hands on to the member as written.

/** Sets the tag chip's mOnCheckedChangeListener. */
fun CheckableText.setMOnCheckedChangeListener(listener: OnTextStateChangeListener?) {
    mOnCheckedChangeListener = listener
}
