// Stand-in for SmartRefreshLayout's RefreshState (com.scwang.smart.refresh.layout.constant.RefreshState) under its
// minified name: holds the real constant the code compares with the layout's getState().
package g.m.a.b.b.b;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public final class b {
    public static final RefreshState Refreshing = RefreshState.Refreshing;

    private b() {
    }
}
