/*
 * Shows each list item as a ViewPager page built by the holder when the pager asks for it. While
 * autoplay is on, it steps one page forward after every delay, wrapping from the last page
 * straight back to the first. A click on a page hands the listener the whole list and that page's
 * position.
 */
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for the banner view (com.ms.banner, served by no registry): a ViewPager that shows one
 * page a list item, made by a BannerViewHolder, turns to the next page every delay while autoplay
 * is on, and tells an OnBannerClickListener which page was clicked.
 */
public class Banner extends FrameLayout {
    private final ViewPager viewPager;
    private final List<Object> pages = new ArrayList<>();
    private BannerViewHolder<Object> holder;
    private OnBannerClickListener onBannerClickListener;
    private boolean autoPlay;
    private int delayTime = 2000;
    private boolean playing;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            int count = Banner.this.pages.size();
            if (!Banner.this.playing || count < 2) {
                return;
            }
            Banner.this.viewPager.setCurrentItem((Banner.this.viewPager.getCurrentItem() + 1) % count);
            // A detached view keeps posted runnables until it is attached again, so play pauses
            // while the banner is off screen.
            postDelayed(this, Banner.this.delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.viewPager = new ViewPager(context);
        addView(this.viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        this.viewPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    /** Gives the pager a new instance of the transformer class, replacing any earlier one. */
    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        Objects.requireNonNull(transformer, "transformer");
        try {
            this.viewPager.setPageTransformer(false, transformer.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot make " + transformer.getName(), e);
        }
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    @SuppressWarnings("unchecked")
    public Banner setPages(List<?> pages, BannerViewHolder<?> holder) {
        this.pages.clear();
        if (pages != null) {
            this.pages.addAll(pages);
        }
        this.holder = (BannerViewHolder<Object>) Objects.requireNonNull(holder, "holder");
        return this;
    }

    public Banner setOnBannerClickListener(OnBannerClickListener listener) {
        this.onBannerClickListener = listener;
        return this;
    }

    /** Shows the pages from the first one and starts autoplay when it is on. */
    public Banner start() {
        this.viewPager.setAdapter(new PageAdapter());
        this.viewPager.setCurrentItem(0, false);
        removeCallbacks(this.nextPage);
        this.playing = this.autoPlay;
        if (this.playing) {
            postDelayed(this.nextPage, this.delayTime);
        }
        return this;
    }

    public void stopAutoPlay() {
        this.playing = false;
        removeCallbacks(this.nextPage);
    }

    private final class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return Banner.this.pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View page = Banner.this.holder.createView(getContext(), position, Banner.this.pages.get(position));
            if (Banner.this.onBannerClickListener != null) {
                page.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Banner.this.onBannerClickListener.onBannerClick(Banner.this.pages, position);
                    }
                });
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
