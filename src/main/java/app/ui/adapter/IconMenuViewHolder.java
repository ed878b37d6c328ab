/*
 * Row holder for an icon menu entry that keeps the row view, its icon and its name label, all
 * found once in the constructor.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.constant.Action;

import org.jetbrains.annotations.NotNull;

/**
 * 图标菜单 ViewHolder
 */
public final class IconMenuViewHolder extends BaseViewHolder {

    public final ImageView iconView;

    public final TextView nameView;

    public final View rootView;

    public IconMenuViewHolder(@NotNull View view) {
        super(view);
        this.rootView = view;
        // In the inflated layout, menuIcon must be an ImageView and menuName a TextView, or these
        // casts throw.
        View found = view.findViewById(R.id.menuIcon);
        this.iconView = (ImageView) found;
        found = view.findViewById(R.id.menuName);
        this.nameView = (TextView) found;
        Action action = Action.None;
    }
}
