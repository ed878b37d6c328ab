package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prinolor.pdl.R;

/**
 * One review row: avatar, name, date and text through BaseViewHolder, plus the grid of its photos.
 */
public final class CommentHolder extends BaseViewHolder {
    public final RecyclerView rlvPhotos;

    public CommentHolder(View view) {
        super(view);
        this.rlvPhotos = view.findViewById(R.id.rlvPhotos);
    }
}
