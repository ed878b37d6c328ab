// Stand-in for SmartRefreshLayout's RefreshLayout (com.scwang.smart.refresh.layout.api.RefreshLayout) under its
// minified name: only the parameter type of the app's load-more and refresh callbacks, which never call it.
package g.m.a.b.b.a;

public final class f {
    public f() {
    }
}
