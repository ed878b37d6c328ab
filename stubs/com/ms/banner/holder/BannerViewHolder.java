package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the banner library's page holder (com.ms.banner, served by no registry): makes the
 * view of one banner page.
 */
public interface BannerViewHolder<T> {
    View createView(Context context, int position, T data);
}
