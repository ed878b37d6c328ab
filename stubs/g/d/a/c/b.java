// Stand-in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview.listener.OnTimeSelectListener)
// under its minified name; no registry serves the library.
package g.d.a.c;

import android.view.View;

import java.util.Date;

public interface b {
    /** The date the user confirmed, and the view that confirmed it. */
    void onTimeSelect(Date date, View view);
}
