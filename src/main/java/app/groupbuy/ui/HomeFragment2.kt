/*
 * Sets up the home screen once its view exists. It subscribes the presenter to the home banner
 * request with a BannerObserver, wires the search, marquee and "more" click listeners, and gives
 * the two lists their grid layouts. It then looks up or creates one TagCache entry per path and
 * observes each with an observer that receives this fragment. The auto-playing banner is stopped
 * whenever the fragment stops.
 */
package app.groupbuy.ui

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.TagCache
import com.ms.banner.Banner
import com.prinolor.pdl.R
import com.prinolor.pdl.beans.Classify
import com.prinolor.pdl.http.RxHttpClient
import com.prinolor.pdl.mvp.presenter.HomePresenter
import com.prinolor.pdl.ui.base.BaseFragment
import com.prinolor.pdl.ui.views.MarqueeView
import unnamed.ActivityListUpdater

class HomeFragment2 : BaseFragment(R.layout.fragment_home_2){
    @JvmField var adapter : FragmentListAdapter? = null
    private val presenter : HomePresenter = HomePresenter()
    @JvmField var classifies = mutableListOf<Classify>()
    @JvmField val fragments = ArrayList<Fragment>()

    override fun onViewVisible() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("FragmentLiveDataObserve")
    override fun onViewCreated() {
        // The presenter is registered with the fragment's lifecycle before it is subscribed to the
        // banner request.
        addLifecycleObserver(presenter)
        // A null apiService throws here, before any list or listener is set up.
        presenter.subscribe(RxHttpClient.instance.apiService!!.getHomeBanner(), BannerObserver(this))

        // Item taps open merchandise search, and a tap on the marquee itself uses the shared
        // search listener, so both lead to the same action.
        requireView().findViewById<MarqueeView>(R.id.marqueeText).apply {
            onItemClickListener = MarqueeClickListener()
            setOnClickListener(NavClickListener.searchListener)
        }

        requireView().findViewById<RecyclerView>(R.id.rvCankList).apply{
            // The cank list shows three columns, and the group-buy list below shows two.
            layoutManager = GridLayoutManager(this@HomeFragment2.context, 3)
        }

        requireView().findViewById<RecyclerView>(R.id.rvGroupBuyList).apply{
            layoutManager = GridLayoutManager(this@HomeFragment2.context, 2)
        }

        requireView().findViewById<ConstraintLayout>(R.id.layoutSearchLocal).setOnClickListener(NavClickListener.localListener)
        requireView().findViewById<ConstraintLayout>(R.id.layoutSearchOutSea).setOnClickListener(NavClickListener.outSeaListener)
        // Cleared on each view creation so that entries from an earlier view of this fragment do
        // not carry over.
        classifies.clear()
        val cacheMap = TagCache.entries

        val categoryObserver = TagCache.getOrCreate("/activity/top_activity")
        // Observing with viewLifecycleOwner ties each observer to the view rather than the
        // fragment, so a recreated view does not stack observers.
        categoryObserver.observe(viewLifecycleOwner, GroupBuyObserver(this))

        TagCache.getOrCreate("/activity/top_cank").observe(viewLifecycleOwner, CankObserver(this))

        // The same updater type serves both lists, and its first argument selects the list: 0 for
        // cank, 1 for group buy.
        TagCache.getOrCreate("/activity/cank_list").observe(viewLifecycleOwner, ActivityListUpdater<Any>(0, this))
        TagCache.getOrCreate("/activity/group_buy").observe(viewLifecycleOwner, ActivityListUpdater<Any>(1, this))
        TagCache.getOrCreate("/product/classify_large").observe(viewLifecycleOwner, ClassifyObserver(this))
        TagCache.getOrCreate("/product/hot_search_list").observe(viewLifecycleOwner, HotSearchObserver(this))
        TagCache.getOrCreate("/product/classify_list").observe(viewLifecycleOwner, ClassifyConsumer(this))

        // The argument picks the page inside the main tab: 0 for group buy, 1 for cank.
        requireView().findViewById<TextView>(R.id.tvMoreGroupBuy).setOnClickListener(MoreClickListener(0, this))
        requireView().findViewById<TextView>(R.id.tvMoreCank).setOnClickListener(MoreClickListener(1, this))
    }

    override fun onStop() {
        super.onStop()
        // onStop runs before onDestroyView, so requireView still finds the banner here.
        requireView().findViewById<Banner>(R.id.banner).stopAutoPlay()
    }
}
