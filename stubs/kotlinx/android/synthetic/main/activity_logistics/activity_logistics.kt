// Stand-in for the views that the Kotlin Android Extensions plugin made for layout activity_logistics
// (kotlinx.android.synthetic): Activity properties that call findViewById with the R.id of the same name;
// Class.cast keeps the platform type the plugin gave (the SDK marks findViewById @Nullable).
package kotlinx.android.synthetic.main.activity_logistics

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinolor.pdl.R

val Activity.ivProduct get() = ImageView::class.java.cast(findViewById<View>(R.id.ivProduct))
val Activity.tvExpressCompany get() = TextView::class.java.cast(findViewById<View>(R.id.tvExpressCompany))
val Activity.tvExpressNum get() = TextView::class.java.cast(findViewById<View>(R.id.tvExpressNum))
val Activity.officialPhone get() = TextView::class.java.cast(findViewById<View>(R.id.officialPhone))
val Activity.recv_logistics get() = RecyclerView::class.java.cast(findViewById<View>(R.id.recv_logistics))
