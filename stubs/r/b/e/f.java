// Stands in for androidx.appcompat.view.SupportMenuInflater (minified name r.b.e.f): the real
// inflater that a popup menu hands out.
package r.b.e;

import android.content.Context;

import androidx.appcompat.view.SupportMenuInflater;

public final class f extends SupportMenuInflater {

    public f(Context context) {
        super(context);
    }
}
