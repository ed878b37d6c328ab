// Stand-in for the views that the Kotlin Android Extensions plugin made for layout activity_multiple_order_confirm
// (kotlinx.android.synthetic): Activity properties that call findViewById with the R.id of the same name;
// Class.cast keeps the platform type the plugin gave (the SDK marks findViewById @Nullable).
package kotlinx.android.synthetic.main.activity_multiple_order_confirm

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.prinolor.pdl.R

val Activity.recyclerView get() = RecyclerView::class.java.cast(findViewById<View>(R.id.recyclerView))
val Activity.tvTotalPrice get() = TextView::class.java.cast(findViewById<View>(R.id.tvTotalPrice))
val Activity.layoutAddress get() = View::class.java.cast(findViewById<View>(R.id.layoutAddress))
val Activity.tvChooseReceiveAddress get() = TextView::class.java.cast(findViewById<View>(R.id.tvChooseReceiveAddress))
val Activity.btnChoosePayWay get() = ConstraintLayout::class.java.cast(findViewById<View>(R.id.btnChoosePayWay))
val Activity.btnCommit get() = TextView::class.java.cast(findViewById<View>(R.id.btnCommit))
