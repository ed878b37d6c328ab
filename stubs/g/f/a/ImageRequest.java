// Stand-in for Glide's RequestBuilder (com.bumptech.glide.RequestBuilder), which the code reaches only through
// the minified RequestManager h and never names; wraps the real RequestBuilder.
package g.f.a;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

import g.f.a.p.e;

import java.util.Objects;

public final class ImageRequest {
    private RequestBuilder<Drawable> builder;

    ImageRequest(RequestBuilder<Drawable> builder) {
        this.builder = Objects.requireNonNull(builder, "builder");
    }

    /** apply(RequestOptions). */
    public ImageRequest a(e options) {
        this.builder = this.builder.apply(options);
        return this;
    }

    /** into(ImageView). */
    public void w(ImageView view) {
        this.builder.into(view);
    }
}
