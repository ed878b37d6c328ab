/*
 * Builds each banner page as a full-size ImageView that centre-crops its picture. Each data item
 * is cast to String and passed to ImageLoader as the image to load, so the banner must be given
 * strings and a non-null context.
 */
package app.merchandise

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.ms.banner.holder.BannerViewHolder
import com.prinolor.pdl.utils.image.ImageLoader

/**
 * 轮播图适配器
 */
internal class BannerImageHolder<T>(private val enabled: Boolean) : BannerViewHolder<Any?> {

    override fun createView(context: Context?, position: Int, data: Any?): View {
        val imageView = ImageView(context)
        imageView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        //图片加载
        ImageLoader.loadImage(context!!, data as String, imageView)
        return imageView
    }
}
