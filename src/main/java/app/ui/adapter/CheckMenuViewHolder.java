/*
 * Plain RecyclerView holder for a menu row that looks up its text and check-mark views once, in
 * the constructor.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinolor.pdl.R;

import org.jetbrains.annotations.NotNull;

/**
 * 菜单项 ViewHolder
 */
public final class CheckMenuViewHolder extends RecyclerView.ViewHolder {

    public final View rootView;

    @NotNull
    public final TextView nameText;

    @NotNull
    public final ImageView checkFlag;

    public CheckMenuViewHolder(@NotNull View view) {
        super(view);
        this.rootView = view;
        // The layout must give tvMenu as a TextView and ivCheckFlag as an ImageView, or these
        // casts throw ClassCastException.
        View found = view.findViewById(R.id.tvMenu);
        this.nameText = (TextView) found;
        found = view.findViewById(R.id.ivCheckFlag);
        this.checkFlag = (ImageView) found;
    }
}
