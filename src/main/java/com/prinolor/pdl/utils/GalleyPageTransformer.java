/*
 * ViewPager page transformer. Pages away from the centre shrink toward a floor of 0.85 and turn
 * about the Y axis by 20 degrees for each page of offset.
 */
package com.prinolor.pdl.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 页面切换时缩放并沿 Y 轴旋转
 */
public final class GalleyPageTransformer implements ViewPager.PageTransformer {

    private static final float min_scale = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        Intrinsics.checkNotNullParameter(page, "page");

        // Scale falls linearly with distance and stops at min_scale. Position 0.1 gives 0.9, while
        // position 0.5 gives 0.85 because 0.5 is below the floor; the rotation at 0.5 is 10
        // degrees.
        float scale = Math.max(min_scale, 1 - Math.abs(position));
        float rotation = 20 * Math.abs(position);
        // Pages more than one page to the left are not changed and keep whatever scale and
        // rotation they last had.
        if (position < -1) {//向左越过动画完成后
        } else if (position < 0) {//向左滑动时前一个缩小
            page.setScaleX(scale);
            page.setScaleY(scale);
            // Pages on the left turn by a positive Y angle and pages on the right by a negative
            // one, so the two sides turn as mirror images.
            page.setRotationY(rotation);
        } else if (position >= 0 && position < 1) {//向右滑动时现在一个缩小
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setRotationY(-rotation);
        } else if (position >= 1) {
            // At or beyond one page to the right the scale is already at the floor, and the
            // rotation keeps growing. At position 2 it is -40 degrees.
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setRotationY(-rotation);
        }
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
