/*
 * Pager adapter that serves fragments by position from a list passed in once.
 */
package app.groupbuy.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public final class FragmentListAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments;

    public FragmentListAdapter(androidx.fragment.app.FragmentManager fragmentManager, List<Fragment> list) {
        // The value 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the page on screen reaches
        // the resumed state.
        super(fragmentManager, 1);
        this.fragments = list;
    }

    @Override
    public Fragment getItem(int position) {
        // Position must be within the list, and the list size is the page count.
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
