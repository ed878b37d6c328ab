// Stands in for androidx.lifecycle.LifecycleOwnerKt (minified name r.p.m).
package r.p;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

public final class m {

    private m() {
    }

    /** The owner's lifecycleScope. */
    public static LifecycleCoroutineScope a(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
