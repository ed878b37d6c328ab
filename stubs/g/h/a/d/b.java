// Stand-in for FlycoTabLayout's OnTabSelectListener (com.flyco.tablayout.listener.OnTabSelectListener) under its
// minified name: extends the real interface and hands its callbacks on to the short-named methods.
package g.h.a.d;

import com.flyco.tablayout.listener.OnTabSelectListener;

public interface b extends OnTabSelectListener {
    /** onTabSelect(int). */
    void b(int position);

    /** onTabReselect(int). */
    void a(int position);

    @Override
    default void onTabSelect(int position) {
        b(position);
    }

    @Override
    default void onTabReselect(int position) {
        a(position);
    }
}
