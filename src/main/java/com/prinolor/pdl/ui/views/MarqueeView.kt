/*
 * A ViewFlipper that reads its flip interval, animation duration and text size from layout
 * attributes, and holds the StringHolder items and click listener for the views it flips. The
 * read-only getters pass these settings to the code that builds the item views. Each item view
 * must carry its Int index as its tag for position to work.
 */
package com.prinolor.pdl.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper
import app.ui.widgets.StringHolder
import com.prinolor.pdl.R

/**
 * 轮播图
 */
class MarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : ViewFlipper(context, attrs) {
    /**
     * Milliseconds between flips, kept unless mvInterval is given.
     */
    private var flipInterval = 2000
    private var animationDuration = 500

    var marquees: List<StringHolder>? = null
    var image = false
    private var textSize = 14
    @JvmField var itemClickListener: ItemClickListener? = null
    /** True when the layout gave mvAnimDuration; read by the hot-search observer. */
    var isSetAnimDuration = false

    init {
        // Property initializers run before init, so marquees is still null here and always leaves
        // the constructor as an empty list.
        if (this.marquees == null) {
            this.marquees = ArrayList()
        }
        val a = getContext().obtainStyledAttributes(attrs, R.styleable.MarqueeView, 0, 0)

        flipInterval = a.getInteger(R.styleable.MarqueeView_mvInterval, flipInterval)
        val hasSetAnimDuration = a.hasValue(R.styleable.MarqueeView_mvAnimDuration)
        if (hasSetAnimDuration) {
           animationDuration = a.getInteger(R.styleable.MarqueeView_mvAnimDuration, animationDuration)
        }
        isSetAnimDuration = hasSetAnimDuration
        if (a.hasValue(R.styleable.MarqueeView_mvTextSize)) {
            textSize = a.getDimension(R.styleable.MarqueeView_mvTextSize, textSize.toFloat()).toInt()
            // getDimension gives pixels; this turns them into sp with rounding, e.g. 42 px at
            // scaledDensity 3 gives 14.5, stored as 14.
            textSize = (this.textSize / getContext().resources.displayMetrics.scaledDensity + 0.5f).toInt()
        }
        a.recycle()
        setFlipInterval(flipInterval)
    }

    /**
     * Throws if the shown view's tag is missing or not an Int.
     */
    val position: Int
        get() = currentView.tag as Int

    fun setOnItemClickListener(itemClickListener: ItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    // The members the hot-search observer builds the items with, and the listener forms its
    // callers set.
    val mContext: Context get() = context
    val animDuration: Long get() = animationDuration.toLong()
    val showIcon: Boolean get() = image
    val mMarquees: List<StringHolder>? get() = marquees
    val itemTextSize: Float get() = textSize.toFloat()

    /**
     * The JVM name keeps this from clashing with the setter generated for marquees, which has the
     * same erased signature.
     */
    @JvmName("replaceMarquees")
    fun setMarquees(list: List<StringHolder>) {
        marquees = list
    }

    var onItemClickListener: ItemClickListener?
        get() = itemClickListener
        /**
         * Renamed so it does not clash with the setOnItemClickListener(ItemClickListener) function
         * above.
         */
        @JvmName("assignOnItemClickListener") set(value) {
            itemClickListener = value
        }

    /** The listener gets the clicked item view, its position and its text view. */
    @JvmName("setOnItemClickAction")
    fun setOnItemClickListener(action: (View, Int, TextView?) -> Unit) {
        // Adapts the lambda to ItemClickListener; the text view is looked up inside the clicked
        // view and is null if it has no tvMarquee child.
        itemClickListener = object : ItemClickListener {
            override fun onItemClick(position: Int, stringItemView: View) {
                action(stringItemView, position, stringItemView.findViewById(R.id.tvMarquee))
            }
        }
    }

    interface ItemClickListener {

        fun onItemClick(position: Int, stringItemView: View)
    }


}
