/*
 * Jumps from a home "more" link to the main screen's third tab and selects a page inside it.
 */
package app.groupbuy.ui

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.CommonTabLayout
import com.prinolor.pdl.R
import com.prinolor.pdl.ui.main.MainActivity

/**
 * type picks the inner page: 0 selects page 0 and 1 selects page 1, while any other value throws
 * on click. Both branches are otherwise identical.
 */
class MoreClickListener(private val type:Int, private val fragment: HomeFragment2) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(type){
            0 ->{

                // Nothing happens unless the fragment is hosted by MainActivity.
                if(fragment.activity is MainActivity){
                    val mainActivity = fragment.activity as MainActivity
                    val commonTabLayout = mainActivity.findViewById<CommonTabLayout>(R.id.tabLayout)
                    // Index 2 is only used when the tab layout has at least three tabs.
                    if(commonTabLayout.tabCount > 2){
                        commonTabLayout.currentTab = 2
                        // The pager is moved only when it is not already on item 2, keeping it in
                        // step with the selected tab.
                        if(mainActivity.findViewById<ViewPager>(R.id.mainViewPager).currentItem != 2){
                            mainActivity.findViewById<ViewPager>(R.id.mainViewPager).currentItem = 2
                        }
                        // The fragment at index 2 must be a MainTabFragment, or the cast throws.
                        if(mainActivity.fragments.size > 2){
                            (mainActivity.fragments[2] as MainTabFragment).setCurrentPage(0)
                        }
                    }
                }
            }
            1 ->{

                if(fragment.activity is MainActivity){
                    val mainActivity = fragment.activity as MainActivity
                    val commonTabLayout = mainActivity.findViewById<CommonTabLayout>(R.id.tabLayout)
                    if(commonTabLayout.tabCount > 2){
                        commonTabLayout.currentTab = 2
                        if(mainActivity.findViewById<ViewPager>(R.id.mainViewPager).currentItem != 2){
                            mainActivity.findViewById<ViewPager>(R.id.mainViewPager).currentItem = 2
                        }
                        if(mainActivity.fragments.size > 2){
                            (mainActivity.fragments[2] as MainTabFragment).setCurrentPage(1)
                        }
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
