/*
 * Shrinks a ViewPager page horizontally by how far its centre lies from the pager's centre. The
 * page's height is left unchanged.
 */
package com.ms.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleRightTransformer implements ViewPager.PageTransformer {

    private ViewPager viewPager;
    private static final float SCALE_X = 0.08f;

    @Override
    public void transformPage(View page, float position) {
        // The parent pager is looked up on the first call and kept, so one instance follows one
        // pager.
        if (null == viewPager) {
            viewPager = (ViewPager) page.getParent();
        }
        int left = page.getLeft() - viewPager.getScrollX();
        //横向坐标缩放倍数
        float scale = 1 - Math.abs((left + page.getMeasuredWidth() / 2 - viewPager.getMeasuredWidth() / 2) * SCALE_X / viewPager.getMeasuredWidth());
        // Example: for a 1000 px pager and a page centre 1000 px right of the pager centre, the
        // scale is 1 - 1000*0.08/1000 = 0.92. A factor at or below zero is not applied.
        if (scale > 0) {
            page.setScaleX(scale);
        }
    }

}
