// Stand-in for the views that the Kotlin Android Extensions plugin made for layout fragment_merchants
// (kotlinx.android.synthetic): Fragment properties that look up the R.id of the same name in the fragment's
// view; they read null while it has no view, and Class.cast keeps the platform type the plugin gave.
package kotlinx.android.synthetic.main.fragment_merchants

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.github.nukc.stateview.StateView
import com.prinolor.pdl.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

val Fragment.stateView get() = StateView::class.java.cast(view?.findViewById<View>(R.id.stateView))
val Fragment.rv_shop_list get() = RecyclerView::class.java.cast(view?.findViewById<View>(R.id.rv_shop_list))
val Fragment.refreshLayout get() = SmartRefreshLayout::class.java.cast(view?.findViewById<View>(R.id.refreshLayout))
val Fragment.searchView get() = TextView::class.java.cast(view?.findViewById<View>(R.id.searchView))
val Fragment.tvLocation get() = TextView::class.java.cast(view?.findViewById<View>(R.id.tvLocation))
