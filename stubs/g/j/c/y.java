// Stands in for com.google.gson.JsonSyntaxException (minified name g.j.c.y). The real class is
// final, so this is a JsonParseException (its parent) made from the JsonSyntaxException Gson threw.
package g.j.c;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

public final class y extends JsonParseException {

    public y(JsonSyntaxException cause) {
        super(cause.getMessage(), cause);
    }
}
