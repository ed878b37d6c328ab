// Stands in for androidx.fragment.app.FragmentPagerAdapter (minified name r.n.a.u_2). Its one
// subclass, FragmentListAdapter, keeps its pages in the public list field `fragments` and lost
// its getItem, so the page is taken from that field here (read by name, so that this stand-in
// does not depend on the app's class).
package r.n.a;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public abstract class u_2 extends FragmentPagerAdapter {

    public u_2(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        Object pages;
        try {
            pages = getClass().getField("fragments").get(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass().getName() + " keeps no public list `fragments`", e);
        }
        return (Fragment) ((List<?>) pages).get(position);
    }
}
