/*
 * Shows product comments from a page, each with an optional photo grid. Each bind fills the
 * avatar, name, date and text with fallbacks. It then splits the comma-separated pics string into
 * URLs and either fills a three-column grid or hides it. When a recycled row already has an
 * ImageListAdapter, the grid reuses it.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinolor.pdl.R
import com.prinolor.pdl.beans.Page
import com.prinolor.pdl.beans.ProductComment

class CommentAdapter(page: Page<ProductComment>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Set by the caller; the constructor argument is not stored
    @JvmField
    var page: Page<ProductComment>? = null

    val viewPool = RecyclerView.RecycledViewPool()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as CommentHolder) {
            // page is non-null whenever rows exist, because getItemCount returns 0 for a null
            // page; page.size must not exceed the length of list.
            val comment = page!!.list[position]
            setAvatar(R.id.comment_avatar, comment.headUrl)
            setText(R.id.comment_username, comment.nickName ?: "匿名")
            setText(R.id.comment_date, comment.createTime)
            setText(R.id.comment_text, if (comment.content.isNotEmpty()) comment.content else "用户未评价")
            var images: List<String> = emptyList()
            // A blank pics string gives no images; "a.jpg,b.jpg" gives two URLs, and the parts are
            // not trimmed.
            if (comment.pics.trim().isNotEmpty()) images = comment.pics.split(",")
            if (images.isNotEmpty()) {
                rlvPhotos?.visibility = View.VISIBLE
                val photosView = rlvPhotos
                if (photosView != null) {
                    photosView.layoutManager = GridLayoutManager(itemView.context, 3)
                    // A recycled row keeps its ImageListAdapter, so only its URLs are swapped
                    // before it redraws.
                    photosView.adapter.run {
                        if (this == null) photosView.adapter = ImageListAdapter(images)
                        else (this as ImageListAdapter).run {
                            imageUrls = images
                            notifyDataSetChanged()
                        }
                    }
                }
            } else {
                // Removing the layout manager's views drops photos left over from an earlier
                // comment before the grid is hidden.
                rlvPhotos?.layoutManager?.removeAllViews()
                rlvPhotos?.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CommentHolder(LayoutInflater.from(parent.context).inflate(R.layout.rlv_item_comment, parent, false))

    override fun getItemCount() = page?.size ?: 0

}
