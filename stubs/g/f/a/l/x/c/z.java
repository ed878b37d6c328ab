// Stand-in for Glide's RoundedCorners (com.bumptech.glide.load.resource.bitmap.RoundedCorners, a final class) under
// its minified name: a Glide BitmapTransformation that rounds all corners through Glide's TransformationUtils.
package g.f.a.l.x.c;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class z extends BitmapTransformation {
    private static final String ID = "g.f.a.l.x.c.z";
    private static final byte[] ID_BYTES = ID.getBytes(StandardCharsets.UTF_8);

    private final int roundingRadius;

    public z(int roundingRadius) {
        if (roundingRadius <= 0) {
            throw new IllegalArgumentException("roundingRadius must be greater than 0");
        }
        this.roundingRadius = roundingRadius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, this.roundingRadius);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof z && ((z) other).roundingRadius == this.roundingRadius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + this.roundingRadius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.roundingRadius).array());
    }
}
