// Stand-in for the views that the Kotlin Android Extensions plugin made for layout activity_outsea_products
// (kotlinx.android.synthetic): Activity properties that call findViewById with the R.id of the same name;
// Class.cast keeps the platform type the plugin gave (the SDK marks findViewById @Nullable).
package kotlinx.android.synthetic.main.activity_outsea_products

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.nukc.stateview.StateView
import com.prinolor.pdl.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

val Activity.stateView get() = StateView::class.java.cast(findViewById<View>(R.id.stateView))
val Activity.rv_outSea_products get() = RecyclerView::class.java.cast(findViewById<View>(R.id.rv_outSea_products))
val Activity.refreshLayout get() = SmartRefreshLayout::class.java.cast(findViewById<View>(R.id.refreshLayout))
val Activity.searchView get() = TextView::class.java.cast(findViewById<View>(R.id.searchView))
