// Stand-in for Glide's RequestManager (com.bumptech.glide.RequestManager) under its minified name;
// wraps the real RequestManager that Glide.with gives.
package g.f.a;

import com.bumptech.glide.RequestManager;

import g.f.a.p.e;

import java.util.Objects;

public final class h {
    private final RequestManager manager;

    h(RequestManager manager) {
        this.manager = Objects.requireNonNull(manager, "manager");
    }

    /** setDefaultRequestOptions(RequestOptions). */
    public h k(e options) {
        this.manager.setDefaultRequestOptions(options);
        return this;
    }

    /** load(String). */
    public ImageRequest n(String url) {
        return new ImageRequest(this.manager.load(url));
    }

    /** load(Integer): a drawable resource. */
    public ImageRequest m(int resourceId) {
        return new ImageRequest(this.manager.load(Integer.valueOf(resourceId)));
    }
}
