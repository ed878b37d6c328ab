/*
 * Receives one page of Item results for HelpCutActivity and, when PageDateUtils reports it
 * non-empty, replaces the recommendation adapter's items and redraws the list; errors and
 * completion change nothing.
 */
package app.caldatra.detail

import com.prinolor.pdl.beans.Item
import com.prinolor.pdl.beans.Page2
import com.prinolor.pdl.ui.cank.HelpCutActivity
import com.prinolor.pdl.utils.PageDateUtils
import app.net.observer.Observer

class HelpCutResultObserver(private val activity: HelpCutActivity) : Observer<Page2<Item>> {
    override fun onNext(t: Page2<Item>) {
        val page: Page2<Item> = t as Page2<Item>
        if (PageDateUtils.isNotEmpty(page)) {
            // The list is swapped outright, so notifyDataSetChanged rebinds every row.
            activity.recommendAdapter.items = page.content as MutableList<Item>
            activity.recommendAdapter.notifyDataSetChanged()
        }
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}
