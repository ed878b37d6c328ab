// Stands in for the source that Okio.source(File) returns (minified name u.n), wrapping the real
// one: read moves up to byteCount bytes into the sink's buffer, -1 at the end.
package u;

import java.io.IOException;
import java.util.Objects;

import okio.Source;

public final class n implements w_2 {

    private final Source source;

    public n(Source source) {
        this.source = Objects.requireNonNull(source, "source == null");
    }

    public long read(d sink, long byteCount) throws IOException {
        return this.source.read(sink.buffer, byteCount);
    }

    @Override
    public void close() throws IOException {
        this.source.close();
    }
}
