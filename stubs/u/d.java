// Stands in for okio.Buffer (minified name u.d), wrapping the real buffer of a sink.
package u;

import java.util.Objects;

import okio.Buffer;

public final class d {

    final Buffer buffer;

    d(Buffer buffer) {
        this.buffer = Objects.requireNonNull(buffer, "buffer == null");
    }
}
