/*
 * A checkbox that forwards its own check changes to an OnTextStateChangeListener, passing the new
 * state, itself and its index among its parent's children. It registers itself as its own
 * checked-change listener, so a later setOnCheckedChangeListener call on it would replace this
 * forwarding.
 */
package com.prinolor.pdl.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import app.ui.widgets.OnTextStateChangeListener
import com.prinolor.pdl.R

class CheckableText : CheckBox, CompoundButton.OnCheckedChangeListener {
    var checkable: Boolean = true
    var mOnCheckedChangeListener: OnTextStateChangeListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val a = context.obtainStyledAttributes(attrs,
                R.styleable.CheckableText)

        a.recycle()
        textSize = 14f
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        setOnCheckedChangeListener(this)
    }


    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (null != mOnCheckedChangeListener)
            // The parent cast requires the view to sit in a ViewGroup whenever the checked state
            // changes. When no listener is set, the change is dropped.
            mOnCheckedChangeListener!!.onTextStateChanged(isChecked, this, (this.parent as ViewGroup).indexOfChild(this))
    }


}
