package com.ms.banner;

import androidx.viewpager.widget.ViewPager;

import com.ms.banner.transformer.ScaleTransformer;

/**
 * Stand-in for the banner library's page animations (com.ms.banner, served by no registry): the
 * transformer classes a Banner can be given; each Banner makes its own instance.
 */
public final class Transformer {
    public static final Class<? extends ViewPager.PageTransformer> Scale = ScaleTransformer.class;

    private Transformer() {
    }
}
