/*
 * Supplies banner pages: each page is a full-size ImageView, cropped to fill its frame, whose
 * picture ImageLoader loads from that page's data.
 */
package app.caldatra.detail

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.ms.banner.holder.BannerViewHolder
import com.prinolor.pdl.utils.image.ImageLoader

class BannerImageHolder<T>(private val enabled: Boolean) : BannerViewHolder<Any> {

    override fun createView(context: Context?, position: Int, data: Any?): View {
        val imageView = ImageView(context)
        imageView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // The cast and context!! throw for non-String data or a null context, so every banner item
        // must be a String that ImageLoader can load.
        ImageLoader.loadImage(context!!, data as String, imageView)
        return imageView
    }
}
