// Stands in for io.reactivex.Scheduler (minified name s.a.g_2), wrapping a real one; its nested b
// stands in for Scheduler.Worker. a() is the minified createWorker.
package s.a;

import io.reactivex.Scheduler;

import java.util.Objects;

public class g_2 {

    public final Scheduler scheduler;

    public g_2(Scheduler scheduler) {
        this.scheduler = Objects.requireNonNull(scheduler, "scheduler == null");
    }

    public b a() {
        return new b(this.scheduler.createWorker());
    }

    public static final class b {

        public final Scheduler.Worker worker;

        public b(Scheduler.Worker worker) {
            this.worker = Objects.requireNonNull(worker, "worker == null");
        }
    }
}
