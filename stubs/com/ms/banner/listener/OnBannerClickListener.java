package com.ms.banner.listener;

import java.util.List;

/**
 * Stand-in for the banner library's click listener (com.ms.banner, served by no registry): told the
 * banner's pages and the position of the page clicked.
 */
public interface OnBannerClickListener {
    void onBannerClick(List<Object> pages, int position);
}
