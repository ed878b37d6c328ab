// Stand-in for the views that the Kotlin Android Extensions plugin made for layout activity_super_order
// (kotlinx.android.synthetic): Activity properties that call findViewById with the R.id of the same name;
// Class.cast keeps the platform type the plugin gave (the SDK marks findViewById @Nullable).
package kotlinx.android.synthetic.main.activity_super_order

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinolor.pdl.R

val Activity.tvCountDown get() = TextView::class.java.cast(findViewById<View>(R.id.tvCountDown))
val Activity.rv_product_images get() = RecyclerView::class.java.cast(findViewById<View>(R.id.rv_product_images))
val Activity.tvProduct get() = TextView::class.java.cast(findViewById<View>(R.id.tvProduct))
val Activity.ivProduct get() = ImageView::class.java.cast(findViewById<View>(R.id.ivProduct))
val Activity.progressBar get() = ProgressBar::class.java.cast(findViewById<View>(R.id.progressBar))
val Activity.tvSellsCount get() = TextView::class.java.cast(findViewById<View>(R.id.tvSellsCount))
val Activity.tvPresent get() = TextView::class.java.cast(findViewById<View>(R.id.tvPresent))
val Activity.tvPrice get() = TextView::class.java.cast(findViewById<View>(R.id.tvPrice))
val Activity.tvJoinedMembersCount get() = TextView::class.java.cast(findViewById<View>(R.id.tvJoinedMembersCount))
val Activity.btnJoin get() = TextView::class.java.cast(findViewById<View>(R.id.btnJoin))
