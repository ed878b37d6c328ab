/*
 * Builds each banner page by inflating banner_layout through the host's layout inflater and
 * loading the item's resourceLink image into its card image view.
 */
package app.groupbuy.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.ms.banner.holder.BannerViewHolder
import com.prinolor.pdl.R
import com.prinolor.pdl.beans.Banner
import com.prinolor.pdl.utils.image.ImageLoader

class BannerHolder<T>(private val host: BannerObserver) : BannerViewHolder<Any>{
    override fun createView(context: Context?, position: Int, data: Any?): View? {
        val inflate = host.host.layoutInflater.inflate(R.layout.banner_layout, null)
        val mImageView = inflate.findViewById<ImageView>(R.id.cardImageView)
        (data as Banner).let {
            ImageLoader.loadImage(context!!, it.resourceLink, mImageView)
            return inflate
        }
    }
}
