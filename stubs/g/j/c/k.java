// Stands in for com.google.gson.Gson (minified name g.j.c.k), wrapping a real Gson: b is the
// minified fromJson(String, Class), g toJson(Object). A syntax error comes out as g.j.c.y.
package g.j.c;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Objects;

public final class k {

    public final Gson gson;

    public k() {
        this(new Gson());
    }

    public k(Gson gson) {
        this.gson = Objects.requireNonNull(gson, "gson == null");
    }

    public <T> T b(String json, Class<T> classOfT) {
        try {
            return this.gson.fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            throw new y(e);
        }
    }

    public String g(Object src) {
        return this.gson.toJson(src);
    }
}
