/*
 * Scales a ViewPager page on both axes. Width shrinks 5% per pager-width that the page centre lies
 * from the pager centre. Height shrinks linearly with the page position, to 80% one page away.
 */
package com.ms.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Scale动画
 */
public class ScaleTransformer implements ViewPager.PageTransformer {

    private ViewPager viewPager;
    private static final float SCALE_X = 0.05f;
    private static final float SCALE_Y = 0.8f;

    @Override
    public void transformPage(View page, float position) {
        if (null == viewPager) {
            viewPager = (ViewPager) page.getParent();
        }
        //纵向坐标缩放倍数
        float scale = (position < 0) ? 1 + position * (1 - SCALE_Y) : 1 - position * (1 - SCALE_Y);
        int left = page.getLeft() - viewPager.getScrollX();
        //横向坐标缩放倍数
        float scaleX = 1 - Math.abs((left + page.getMeasuredWidth() / 2 - viewPager.getMeasuredWidth() / 2) * SCALE_X / viewPager.getMeasuredWidth());
        // Both scales are set only when the horizontal factor is positive, so the height is also
        // skipped otherwise.
        if (scaleX > 0) {
            page.setScaleX(scaleX);
            page.setScaleY(scale);
        }
    }

}
