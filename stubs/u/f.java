// Stands in for okio.BufferedSink (minified name u.f), wrapping a real one: a() is the minified
// buffer().
package u;

import java.util.Objects;

import okio.BufferedSink;

public final class f {

    private final BufferedSink sink;

    public f(BufferedSink sink) {
        this.sink = Objects.requireNonNull(sink, "sink == null");
    }

    public d a() {
        return new d(this.sink.buffer());
    }
}
