/*
 * Row holder for shops that adds nothing to BaseViewHolder's cached lookups and setters.
 */
package app.ui.adapter;

import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * 商家
 */
public final class ShopViewHolder extends BaseViewHolder {

    public ShopViewHolder(@NotNull View view) {
        super(view);
    }
}
