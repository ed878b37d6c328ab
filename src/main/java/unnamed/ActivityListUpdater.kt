package unnamed

import androidx.lifecycle.Observer
import com.prinolor.pdl.R
import app.ui.adapter.CankAdapter
import app.ui.adapter.ProductListAdapter
import app.groupbuy.ui.HomeFragment2
import app.ui.widgets.decoration.DividerDecoration
import com.prinolor.pdl.beans.ActivityInfo
import com.prinolor.pdl.beans.Page2
import kotlinx.android.synthetic.main.fragment_home.*

// kind 0 fills the cank list (at most 3 items), kind 1 the group buy list (at most 2 items)
class ActivityListUpdater<T>(private val kind: Int, private val host: Any) : Observer<T> {
    override fun onChanged(value: T) {
        // Any kind other than 0 or 1 throws a NullPointerException instead of being ignored.
        when (kind) {
            0 -> {
                val page = value as Page2<ActivityInfo>
                // An empty page leaves the list and its adapter untouched.
                if (page.numberOfElements > 0) {
                    // Longer pages are cut to their first 3 items, so a page of 5 shows 3. Shorter
                    // pages are used as they are. The divider is added on the first load only.
                    val cankList = if (page.content.size > 3) page.content.subList(0, 3) else page.content
                    val fragment = host as HomeFragment2
                    fragment.rvCankList.run {
                        adapter = CankAdapter(cankList as MutableList<ActivityInfo>)
                        if (itemDecorationCount == 0) addItemDecoration(DividerDecoration(fragment.resources.getColor(R.color.white), 10, 10))
                    }
                }
            }
            1 -> {
                val page = value as Page2<ActivityInfo>
                if (page.numberOfElements > 0) {
                    // Same trimming with a limit of 2, so a page of 4 shows 2.
                    val groupBuyList = if (page.content.size > 2) page.content.subList(0, 2) else page.content
                    val fragment = host as HomeFragment2
                    fragment.rvGroupBuyList.run {
                        adapter = ProductListAdapter(groupBuyList as MutableList<ActivityInfo>)
                        if (itemDecorationCount == 0) addItemDecoration(DividerDecoration(fragment.resources.getColor(R.color.white), 10, 10))
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
