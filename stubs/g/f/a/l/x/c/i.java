// Stand-in for Glide's CenterCrop (com.bumptech.glide.load.resource.bitmap.CenterCrop) under its minified name.
package g.f.a.l.x.c;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public final class i extends CenterCrop {
}
