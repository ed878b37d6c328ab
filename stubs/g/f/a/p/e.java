// Stand-in for Glide's RequestOptions (com.bumptech.glide.request.RequestOptions) under its minified name:
// a real RequestOptions whose short-named setters hand on to the real ones.
package g.f.a.p;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class e extends RequestOptions {
    /** RequestOptions.bitmapTransform(Transformation). */
    public static e t(Transformation<Bitmap> transformation) {
        e options = new e();
        options.transform(transformation);
        return options;
    }

    /** skipMemoryCache(boolean). */
    public e o(boolean skip) {
        skipMemoryCache(skip);
        return this;
    }

    /** placeholder(int). */
    public e i(int resourceId) {
        placeholder(resourceId);
        return this;
    }

    /** error(int). */
    public e e(int resourceId) {
        error(resourceId);
        return this;
    }

    /** override(int, int). */
    public e h(int width, int height) {
        override(width, height);
        return this;
    }

    /** Downsampling strategy and bitmap transformation together, as centerCrop() and circleCrop() set them. */
    public e q(DownsampleStrategy strategy, Transformation<Bitmap> transformation) {
        downsample(strategy);
        transform(transformation);
        return this;
    }
}
