// Stand-in for SmartRefreshLayout's OnLoadMoreListener (com.scwang.smart.refresh.layout.listener.OnLoadMoreListener)
// under its minified name: extends the real interface and hands onLoadMore on to a(f).
package g.m.a.b.b.c;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import g.m.a.b.b.a.f;

public interface e extends OnLoadMoreListener {
    void a(f refreshLayout);

    @Override
    default void onLoadMore(RefreshLayout refreshLayout) {
        a(new f());
    }
}
