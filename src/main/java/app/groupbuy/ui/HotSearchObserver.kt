/*
 * Observes a list of hot-search items and rebuilds the home fragment's MarqueeView from it. Each
 * item's word becomes a StringHolder passed to setMarquees. A click listener maps the clicked
 * position back to the same item and forwards its tapType and tapCallback to
 * BannerClickHandler.dealCallback. It then clears the marquee, sets its in and out animations,
 * inflates one view_marquee row per entry, and flips only when there are several entries. A null
 * list skips everything.
 */
package app.groupbuy.ui

import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import app.ui.widgets.MarqueeItemClickListener
import app.ui.widgets.StringHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifOptions
import com.prinolor.pdl.R
import com.prinolor.pdl.beans.HotSearchItem
import com.prinolor.pdl.ui.views.MarqueeView

class HotSearchObserver(host: HomeFragment2): Observer<Any?> {
    val host = host
    override fun onChanged(data: Any?) {
        (data as List<HotSearchItem>?)?.apply {
            val marquees: MutableList<StringHolder> = ArrayList()
            forEach {
                marquees.add(StringHolder(it.word))
            }
            val marqueeText = host.requireView().findViewById<MarqueeView>(R.id.marqueeText)
            marqueeText.setOnItemClickListener {
                    view, position, textView ->
                textView?.let {
                    // position indexes the original item list; it lines up with the marquee rows
                    // because both are built from the list in the same order.
                    this@apply.get(position)?.apply {
                        BannerClickHandler.dealCallback(ActionBus(this.tapType, this.tapCallback))
                    }
                }
            }
            marqueeText.setMarquees(marquees)
            // rebuild one item view per marquee and start flipping when there is more than one
            if (marqueeText.mMarquees != null) {
                if (marqueeText.mMarquees!!.size != 0) {
                    // Old rows and any running animation are cleared first, so repeated updates
                    // replace the rows instead of adding to them.
                    marqueeText.removeAllViews()
                    marqueeText.clearAnimation()
                    val animIn: Animation = AnimationUtils.loadAnimation(marqueeText.mContext, R.anim.marquee_in)
                    // The marquee's own duration overrides the animation resource's duration only
                    // when isSetAnimDuration is true; the same rule applies to the out animation
                    // below.
                    if (marqueeText.isSetAnimDuration) {
                        animIn.duration = marqueeText.animDuration
                    }
                    marqueeText.inAnimation = animIn
                    val animOut: Animation = AnimationUtils.loadAnimation(marqueeText.mContext, R.anim.marquee_out)
                    if (marqueeText.isSetAnimDuration) {
                        animOut.duration = marqueeText.animDuration
                    }
                    marqueeText.outAnimation = animOut
                    for (i in 0 until marqueeText.mMarquees!!.size) {
                        val marquee = marqueeText.mMarquees!![i]
                        val itemView = LayoutInflater.from(marqueeText.mContext).inflate(R.layout.view_marquee, null)
                        val ivIcon = itemView.findViewById<View>(R.id.ivMarquee) as ImageView
                        val tvContent = itemView.findViewById<View>(R.id.tvMarquee) as TextView
                        tvContent.text = marquee.text
                        // When showIcon is true, the icon view is made visible before the request
                        // is built; otherwise the fixed ic_hot image is loaded.
                        val request = if (marqueeText.showIcon) {
                            ivIcon.visibility = View.VISIBLE
                            Glide.with(marqueeText.mContext!!).load(null as String?)
                        } else {
                            Glide.with(marqueeText.mContext!!).load(R.mipmap.ic_hot)
                        }
                        // GIF animation is disabled, so an animated icon shows as a still frame.
                        request.placeholder(R.mipmap.ic_hot_placeholder)
                            .set(GifOptions.DISABLE_ANIMATION, true)
                            .into(ivIcon)
                        tvContent.textSize = marqueeText.itemTextSize
                        // Both the tag and the click listener carry index i, which ties a tapped
                        // row back to its marquee entry.
                        itemView.tag = i
                        itemView.setOnClickListener(MarqueeItemClickListener(marqueeText, i, itemView))
                        marqueeText.addView(itemView)
                    }
                    // Example: with three entries the marquee flips through them; with one entry
                    // it stays still.
                    if (marqueeText.mMarquees!!.size > 1) {
                        marqueeText.startFlipping()
                    } else {
                        marqueeText.stopFlipping()
                    }
                }
            }
        }
    }
}
