// Stand-in for Android-PickerView's PickerOptions (com.bigkoo.pickerview.configure.PickerOptions) under its
// minified name; no registry serves the library. The code sets the picker up by writing these fields.
package g.d.a.b;

import android.content.Context;
import android.view.ViewGroup;

import g.d.a.c.b;

import java.util.Calendar;

public final class a {
    /** The context the picker shows in; an Activity. */
    public Context o;
    /** Told the confirmed date. */
    public b a;
    /** Which wheels show: year, month, day, hour, minute, second. */
    public boolean[] b_3;
    /** Cancel, submit and title texts. */
    public String q;
    public String p;
    public String r;
    /** Text sizes in sp: cancel and submit, wheel content, title. */
    public int x;
    public int z;
    public int y;
    /** Colours: title text, submit text, cancel text, title bar background, wheel background. */
    public int u;
    public int s;
    public int t;
    public int w;
    public int v;
    /** Selected date, first date of the range, last date of the range. */
    public Calendar c;
    public Calendar d;
    public Calendar e;
    /** Labels after year, month, day, hour, minute, second. */
    public String g;
    public String h;
    public String i;
    public String j;
    public String k;
    public String l;
    /** Wheel switches the code sets (looping wheels, centred labels, cancel on outside touch); this picker has one fixed behaviour. */
    public boolean B;
    public boolean f;
    public boolean C;
    /** Whether the picker shows as a dialog instead of over the activity's content. */
    public boolean A;
    /** The view the picker is added to when it is not a dialog; the activity's content view when left null. */
    public ViewGroup n;

    /** kind 2 is the time picker, the only kind this stand-in makes. */
    public a(int kind) {
        if (kind != 2) {
            throw new IllegalArgumentException("only the time picker (2) is supported, not " + kind);
        }
    }
}
