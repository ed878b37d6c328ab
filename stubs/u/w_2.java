// Stands in for okio.Source (minified name u.w_2): the app only closes it.
package u;

import java.io.Closeable;

public interface w_2 extends Closeable {
}
