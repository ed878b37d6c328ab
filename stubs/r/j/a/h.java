// Stands in for androidx.core.app.NotificationCompat.Action (minified name r.j.a.h): InitService
// only names it as the element type of its (always empty) action lists.
package r.j.a;

public final class h {

    private h() {
    }
}
