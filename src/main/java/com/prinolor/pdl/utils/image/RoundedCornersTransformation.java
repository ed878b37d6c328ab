package com.prinolor.pdl.utils.image;

/**
 * Rounds a bitmap's corners for Glide (radius and margin in pixels), all of them or the ones the
 * corner type names.
 */
public final class RoundedCornersTransformation extends jp.wasabeef.glide.transformations.RoundedCornersTransformation {

    public RoundedCornersTransformation(int radius, int margin) {
        super(radius, margin);
    }

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        super(radius, margin, cornerType);
    }
}
