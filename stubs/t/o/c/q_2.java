// Stands in for kotlin.jvm.internal.TypeIntrinsics (minified name t.o.c.q_2): a is the minified
// asMutableList.
package t.o.c;

import java.util.List;

import kotlin.jvm.internal.TypeIntrinsics;

public final class q_2 {

    private q_2() {
    }

    public static List a(Object list) {
        return TypeIntrinsics.asMutableList(list);
    }
}
