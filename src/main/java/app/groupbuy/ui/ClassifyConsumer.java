/*
 * Rebuilds the home screen's category tabs each time the observed category list changes. The
 * fragment's cached categories and child pages are replaced, with one ProductListFragment per
 * category. The view pager and sliding tab layout are then rebound, using the category names as
 * titles. The pager adapter is created only when the fragment has none and is reused on later
 * changes. Two categories, matched by name, also load their first two outer-link images into fixed
 * round-corner image views.
 */
package app.groupbuy.ui;

import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.Classify;
import com.prinolor.pdl.beans.OuterLink;
import com.prinolor.pdl.utils.image.ImageLoader;

import app.merchandise.ProductListFragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

public final class ClassifyConsumer implements Observer {
    public final HomeFragment2 fragment;

    public ClassifyConsumer(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object t2) {
        List<? extends Classify> list = (List) t2;

        // Clearing first makes each emission replace the previous categories and pages, so earlier
        // entries do not pile up.
        this.fragment.classifies.clear();
        List<Classify> classifies = fragment.classifies;
        classifies.addAll(list);
        fragment.fragments.clear();

        // The index pairs a title with its page. For categories [A, B, C], strArr holds the names
        // of A, B and C, and fragments holds three ProductListFragments built from their ids in
        // the same order.
        String[] strArr = new String[fragment.classifies.size()];
        int count = fragment.classifies.size();
        for (int i = 0; i < count; i++) {
            Classify classify = fragment.classifies.get(i);
            strArr[i] = classify.getCategoryName();
            fragment.fragments.add(new ProductListFragment(classify.getId()));
        }

        if (fragment.adapter == null) {
            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            fragment.adapter = new FragmentListAdapter(childFragmentManager, fragment.fragments);
        }

        // The adapter is set on every change. The tab layout is then bound to the pager with the
        // titles array, whose length equals the number of pages built above.
        ViewPager viewPager = (ViewPager) fragment._$_findCachedViewById(R.id.homeViewPager);
        viewPager.setAdapter(fragment.adapter);
        ((SlidingTabLayout) fragment._$_findCachedViewById(R.id.tabLayout)).setViewPager((ViewPager) fragment._$_findCachedViewById(R.id.homeViewPager), strArr);

        // Fill the banner images of the two special categories from their outer links
        for (Classify classify : list) {
            if (Intrinsics.areEqual(classify.getCategoryName(), "地方特产")) {
                Collection outerLinks = classify.getOuterLinkList();
                // At least two outer links are needed because indexes 0 and 1 are read below. A
                // category with no links or only one is skipped and leaves its image views as they
                // were.
                if (outerLinks == null || outerLinks.isEmpty() || classify.getOuterLinkList().size() <= 1) {
                    continue;
                }

                // Both images use corner radius 10. Link 0 fills the first view and link 1 fills
                // the second.
                ImageLoader.Companion.loadRoundCornerImage(fragment.requireContext(), ((OuterLink) classify.getOuterLinkList().get(0)).getImgUrl(), (ImageView) fragment._$_findCachedViewById(R.id.ivLocal01), 10);
                ImageLoader.Companion imageLoader = ImageLoader.Companion;
                Context context = fragment.requireContext();
                String imgUrl = ((OuterLink) classify.getOuterLinkList().get(1)).getImgUrl();
                HomeFragment2 homeFragment = fragment;
                imageLoader.loadRoundCornerImage(context, imgUrl, (ImageView) homeFragment._$_findCachedViewById(R.id.ivLocal02), 10);
            } else if (Intrinsics.areEqual(classify.getCategoryName(), "海外直购")) {
                // Same rule as the branch above, applied to the second pair of image views.
                Collection outerLinks = classify.getOuterLinkList();
                if (outerLinks == null || outerLinks.isEmpty() || classify.getOuterLinkList().size() <= 1) {
                    continue;
                }

                ImageLoader.Companion.loadRoundCornerImage(fragment.requireContext(), ((OuterLink) classify.getOuterLinkList().get(0)).getImgUrl(), (ImageView) fragment._$_findCachedViewById(R.id.ivOverSea01), 10);
                ImageLoader.Companion imageLoader = ImageLoader.Companion;
                Context context = fragment.requireContext();
                String imgUrl = ((OuterLink) classify.getOuterLinkList().get(1)).getImgUrl();
                HomeFragment2 homeFragment = fragment;
                imageLoader.loadRoundCornerImage(context, imgUrl, (ImageView) homeFragment._$_findCachedViewById(R.id.ivOverSea02), 10);
            }
        }
    }
}
