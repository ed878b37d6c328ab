package com.prinolor.pdl.ui.cank

import android.os.Bundle
import com.prinolor.pdl.ui.base.BaseActivity

// The bargain screens read this member in the form below; it hands on to the member as written.

/** The screen's arguments, as BaseActivity.getBundle() gives them. */
val BaseActivity.bundle: Bundle?
    get() = getBundle()
