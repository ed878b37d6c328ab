/*
 * Builds the page view for each banner carousel item by inflating item_banner with the owning
 * BannerConsumer's host inflater. It then loads the Banner's resourceLink image into
 * cardImageView.
 */
package app.groupbuy.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.ms.banner.holder.BannerViewHolder
import com.prinolor.pdl.R
import com.prinolor.pdl.beans.Banner
import com.prinolor.pdl.utils.image.ImageLoader

class BannerImageHolder<T>(owner: BannerConsumer) : BannerViewHolder<T> {
    val owner = owner
    override fun createView(context: Context?, position: Int, data: T): View {
        // 返回页面布局
        val view = owner.host.layoutInflater.inflate(R.layout.item_banner, null)
        val imageView: ImageView = view.findViewById(R.id.cardImageView)
        // This cast smart-casts data to Banner for the next line; data of any other type throws
        // ClassCastException.
        data as Banner
        ImageLoader.loadImage(context!!, data.resourceLink, imageView)
        return view
    }
}
