// Stand-in for the views that the Kotlin Android Extensions plugin made for layout fragment_home
// (kotlinx.android.synthetic): Fragment properties that look up the R.id of the same name in the fragment's
// view; they read null while it has no view, and Class.cast keeps the platform type the plugin gave.
package kotlinx.android.synthetic.main.fragment_home

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.prinolor.pdl.R

val Fragment.rvCankList get() = RecyclerView::class.java.cast(view?.findViewById<View>(R.id.rvCankList))
val Fragment.rvGroupBuyList get() = RecyclerView::class.java.cast(view?.findViewById<View>(R.id.rvGroupBuyList))
