// Stand-in for SmartRefreshLayout's OnRefreshListener (com.scwang.smart.refresh.layout.listener.OnRefreshListener)
// under its minified name: extends the real interface and hands onRefresh on to a(f).
package g.m.a.b.b.c;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public interface f extends OnRefreshListener {
    void a(g.m.a.b.b.a.f refreshLayout);

    @Override
    default void onRefresh(RefreshLayout refreshLayout) {
        a(new g.m.a.b.b.a.f());
    }
}
