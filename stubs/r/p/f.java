// Stands in for androidx.lifecycle.Lifecycle (minified name r.p.f); only its nested Event enum,
// f.a, is named by the code. Its constants follow the real Lifecycle.Event in name and order.
package r.p;

public final class f {

    private f() {
    }

    public enum a {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
    }
}
