// Stand-in for Glide's DownsampleStrategy (com.bumptech.glide.load.resource.bitmap.DownsampleStrategy) under its
// minified name: the two strategies the code reads, as the real ones.
package g.f.a.l.x.c;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class m {
    /** Used with CircleCrop. */
    public static final DownsampleStrategy b = DownsampleStrategy.CENTER_INSIDE;
    /** Used with CenterCrop. */
    public static final DownsampleStrategy c = DownsampleStrategy.CENTER_OUTSIDE;

    private m() {
    }
}
