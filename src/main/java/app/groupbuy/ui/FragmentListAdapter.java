package app.groupbuy.ui;

import androidx.fragment.app.Fragment;

import java.util.List;

public final class FragmentListAdapter extends r.n.a.u_2 {
    public final List<Fragment> fragments;

    public FragmentListAdapter(androidx.fragment.app.FragmentManager fragmentManager, List<Fragment> list) {
        // The page count always follows the passed list, which is stored as given.
        super(fragmentManager, 1);
        this.fragments = list;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
