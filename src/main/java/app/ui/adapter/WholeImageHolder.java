/*
 * Holder whose whole row is one ImageView, kept typed so binding needs no view lookup.
 */
package app.ui.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class WholeImageHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public WholeImageHolder(ImageView view) {
        super(view);
        this.imageView = view;
    }
}
