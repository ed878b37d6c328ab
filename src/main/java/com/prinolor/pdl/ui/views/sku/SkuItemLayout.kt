/*
 * A vertical row showing one attribute name above a FlowLayout of SkuItemView values.
 * buildItemLayout fills the row, and each value's click sends the listener the row position, the
 * toggled selection and a SkuAttribute holding the name and value. The click does not change
 * selection itself, so the listener has to. Every child of the value layout is assumed to be a
 * SkuItemView; any other child would make the casts throw.
 */
package com.prinolor.pdl.ui.views.sku

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.wuhenzhizao.sku.view.SkuItemView
import com.prinolor.pdl.R
import com.prinolor.pdl.ui.views.FlowLayout
import app.sku.callback.ItemChangeListener
import app.skumodel.SkuAttribute
import common.util.FileUtils

class SkuItemLayout : LinearLayout {
    private lateinit var attributeNameView: TextView
    private lateinit var valuesLayout: FlowLayout
    var listener: ItemChangeListener? = null

    /**
     * Reads the current label, so clicks report the name from the latest buildItemLayout call.
     */
    val attributeName: String
        get() = attributeNameView.text.toString()

    /**
     * Means "any value in this row is selected", not the view's own selected flag; a row with no
     * values returns false.
     */
    override fun isSelected(): Boolean {
        val childCount = valuesLayout.childCount
        for (i in 0 until childCount) {
            val childAt = valuesLayout.getChildAt(i)
            val itemView = childAt as SkuItemView
            if (itemView.isSelected) {
                return true
            }
        }
        return false
    }

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    /**
     * Every constructor calls this, so both lateinit views exist before any other member is used.
     */
    private fun initViews(context: Context) {
        orientation = VERTICAL
        attributeNameView = TextView(context)
        attributeNameView.id = View.generateViewId()
        attributeNameView.setTextColor(context.resources.getColor(R.color.sku_text_black))
        attributeNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
        attributeNameView.includeFontPadding = false
        val nameLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        nameLayoutParams.leftMargin = FileUtils.dpToPx(context, 15f)
        nameLayoutParams.topMargin = FileUtils.dpToPx(context, 15f)
        attributeNameView.layoutParams = nameLayoutParams
        addView(attributeNameView)
        valuesLayout = FlowLayout(context, null)
        valuesLayout!!.id = View.generateViewId()
        valuesLayout!!.minimumHeight = FileUtils.dpToPx(context, 25f)
        valuesLayout!!.setChildSpacing(FileUtils.dpToPx(context, 15f))
        valuesLayout!!.setRowSpacing(FileUtils.dpToPx(context, 15f))
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutParams.leftMargin = FileUtils.dpToPx(context, 15f)
        layoutParams.rightMargin = FileUtils.dpToPx(context, 15f)
        layoutParams.topMargin = FileUtils.dpToPx(context, 15f)
        layoutParams.bottomMargin = FileUtils.dpToPx(context, 10f)
        valuesLayout!!.layoutParams = layoutParams
        addView(valuesLayout)
    }

    fun enableMatchingItems(attributeValue: String) {
        val childCount = valuesLayout.childCount
        for (i in 0 until childCount) {
            val v = valuesLayout.getChildAt(i)
            val itemView = v as SkuItemView
            val childAttributeValue = itemView.attributeValue
            // Only turns matching items on; items that don't match keep their current enabled
            // state, and duplicate values are all enabled.
            if (attributeValue == childAttributeValue) {
                itemView.isEnabled = true
            }
        }
    }

    /**
     * Shows the attribute name and one SkuItemView per value; each item reports its clicks with
     * this row's position.
     */
    fun buildItemLayout(position: Int, name: String, values: Collection<String>) {
        attributeNameView.text = name
        // Old items are cleared first, so rebuilding replaces the values instead of appending to
        // them.
        valuesLayout.removeAllViews()
        for (value in values) {
            val itemView = SkuItemView(context)
            itemView.text = value
            itemView.setBackgroundResource(R.drawable.bg_sku_item)
            itemView.setPadding(FileUtils.dpToPx(context, 12f), FileUtils.dpToPx(context, 5f), FileUtils.dpToPx(context, 12f), FileUtils.dpToPx(context, 5f))
            // The listener keeps the row position given at build time, not the item's index within
            // the row.
            itemView.setOnClickListener(SkuItemClickListener(position, itemView))
            valuesLayout.addView(itemView, ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
    }

    /** The value items of this row, in the order shown. */
    val itemViews: List<SkuItemView>
        get() = (0 until valuesLayout.childCount).map { valuesLayout.getChildAt(it) as SkuItemView }

    inner class SkuItemClickListener(val position: Int, val itemView: SkuItemView) : View.OnClickListener {
        override fun onClick(v: View) {
            // The requested state is the opposite of the current one, so clicking a selected item
            // asks for deselection (false) and an unselected one asks for selection (true).
            val nowSelected = itemView.isSelected.not()
            val attributeValue = itemView.attributeValue
            val skuAttribute = SkuAttribute()
            skuAttribute.e = attributeName
            skuAttribute.f = attributeValue
            // Without a listener the click has no effect.
            listener?.notifyItemChanged(position, nowSelected, skuAttribute)
        }

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
