package com.prinolor.pdl.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ViewFlipper
import app.ui.widgets.StringHolder
import com.prinolor.pdl.R

/**
 * 轮播图
 */
class MarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : ViewFlipper(context, attrs) {
    private var flipInterval = 2000
    private var animationDuration = 500

    var marquees: List<StringHolder>? = null
    var image = false
    private var textSize = 14
    private var itemClickListener: ItemClickListener? = null

    init {
        if (this.marquees == null) {
            this.marquees = ArrayList()
        }
        val a = getContext().obtainStyledAttributes(attrs, R.styleable.MarqueeView, 0, 0)

        flipInterval = a.getInteger(R.styleable.MarqueeView_mvInterval, flipInterval)
        val hasSetAnimDuration = a.hasValue(R.styleable.MarqueeView_mvAnimDuration)
        // Without this attribute the 500 ms default stays.
        if (hasSetAnimDuration) {
           animationDuration = a.getInteger(R.styleable.MarqueeView_mvAnimDuration, animationDuration)
        }
        if (a.hasValue(R.styleable.MarqueeView_mvTextSize)) {
            textSize = a.getDimension(R.styleable.MarqueeView_mvTextSize, textSize.toFloat()).toInt()
            // getDimension returns pixels. Dividing by scaledDensity turns that back into sp, and
            // adding 0.5 rounds it, e.g. 42px at scaledDensity 3 gives 14.
            textSize = (this.textSize / getContext().resources.displayMetrics.scaledDensity + 0.5f).toInt()
        }
        a.recycle()
        setFlipInterval(flipInterval)
    }

    val position: Int
        get() = currentView.tag as Int

    fun setOnItemClickListener(itemClickListener: ItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    interface ItemClickListener {

        fun onItemClick(position: Int, stringItemView: View)
    }


}
