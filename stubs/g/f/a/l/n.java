// Stand-in for Glide's MultiTransformation (com.bumptech.glide.load.MultiTransformation) under its minified name.
package g.f.a.l;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;

public final class n<T> extends MultiTransformation<T> {
    @SafeVarargs
    public n(Transformation<T>... transformations) {
        super(transformations);
    }
}
