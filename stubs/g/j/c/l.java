// Stands in for com.google.gson.GsonBuilder (minified name g.j.c.l), whose switches the app sets
// as fields: g_4 is serializeNulls, l serializeSpecialFloatingPointValues (the two boolean fields
// at those places in the builder's field order). a() is the minified create().
package g.j.c;

import com.google.gson.GsonBuilder;

public final class l {

    public boolean g_4;

    public boolean l;

    public l() {
    }

    public k a() {
        GsonBuilder builder = new GsonBuilder();
        if (this.g_4) {
            builder.serializeNulls();
        }
        if (this.l) {
            builder.serializeSpecialFloatingPointValues();
        }
        return new k(builder.create());
    }
}
