// Stands in for io.reactivex.internal.schedulers.TrampolineScheduler (minified name s.a.m.g.j),
// wrapping the real trampoline; the app only tests for it with instanceof.
package s.a.m.g;

import io.reactivex.schedulers.Schedulers;

import s.a.g_2;

public final class j extends g_2 {

    public j() {
        super(Schedulers.trampoline());
    }
}
