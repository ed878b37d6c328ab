// Stands in for androidx.lifecycle.LifecycleOwner (minified name r.p.l).
package r.p;

import androidx.lifecycle.LifecycleOwner;

public interface l extends LifecycleOwner {
}
