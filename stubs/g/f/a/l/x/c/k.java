// Stand-in for Glide's CircleCrop (com.bumptech.glide.load.resource.bitmap.CircleCrop) under its minified name.
package g.f.a.l.x.c;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public final class k extends CircleCrop {
}
