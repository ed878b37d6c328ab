/*
 * Builds an icon menu from one of two enums, chosen by the type passed to the constructor. Type 0
 * reads MenuOfOrder and type 1 reads MenuOfMime, and any other value gives zero rows. Every row
 * uses the item_menu layout. Binding takes the icon, label and action from the enum constant at
 * that position and attaches a click listener for that menu.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.constant.MenuOfMime;
import com.prinolor.pdl.constant.MenuOfOrder;
import com.prinolor.pdl.constant.OrderStatus;
import com.prinolor.pdl.utils.image.ImageLoader;

public final class IconMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed at construction. It sets both the row count and the enum that every row reads.
     */
    public final int type;

    @Override
    public int getItemCount() {
        // The counts are fixed at 4 and 8. Binding indexes values() with the position, so each
        // enum must have at least that many constants, or the bind throws
        // ArrayIndexOutOfBoundsException.
        switch (this.type) {
            case 0:
                MenuOfOrder.values();
                return 4;
            case 1:
                MenuOfMime.values();
                return 8;
            default:
                return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same view type, so all rows share one recycled pool of
        // IconMenuViewHolders.
        return this.type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IconMenuViewHolder iconMenuViewHolder = (IconMenuViewHolder) holder;
        int icon;
        String menuName;
        Action action;
        OrderStatus status;
        switch (this.type) {
            case 0:
                icon = MenuOfOrder.values()[position].getIcon();
                menuName = MenuOfOrder.values()[position].getMenu();
                action = MenuOfOrder.values()[position].getAction();
                status = MenuOfOrder.values()[position].getOrderStatus();
                // Order icons are loaded through ImageLoader with the row's context. The listener
                // carries both the order status and the action.
                ImageLoader.Companion.loadImage(iconMenuViewHolder.itemView.getContext(), icon, iconMenuViewHolder.iconView);
                iconMenuViewHolder.nameView.setText(menuName);
                iconMenuViewHolder.itemView.setOnClickListener(new OrderStatusClickListener(status, action));
                break;
            case 1:
                icon = MenuOfMime.values()[position].getIcon();
                menuName = MenuOfMime.values()[position].getMenu();
                action = MenuOfMime.values()[position].getAction();
                // Here the drawable is set directly, and the listener gets the holder and the
                // action but no status.
                iconMenuViewHolder.iconView.setImageResource(icon);
                iconMenuViewHolder.nameView.setText(menuName);
                iconMenuViewHolder.itemView.setOnClickListener(new ServiceActionClickListener(iconMenuViewHolder, action));
                break;
            default:
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because both menu types share one layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu, parent, false);
        return new IconMenuViewHolder(view);
    }

    public IconMenuAdapter(int type) {
        super();
        this.type = type;
    }
}
