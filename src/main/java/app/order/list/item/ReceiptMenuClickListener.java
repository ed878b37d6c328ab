/*
 * Click handler for a pending-receipt row's menu button: it shows the menu_order popup anchored at
 * the stored view and forwards the chosen item, with the order's id, to the holder's listener.
 */
package app.order.list.item;

import com.prinolor.pdl.R;
import android.view.MenuItem;
import android.view.View;

import com.prinolor.pdl.beans.Order;

import androidx.appcompat.widget.PopupMenu;

public final class ReceiptMenuClickListener implements View.OnClickListener {
    public final View view;
    public final PendingReceiptHolder holder;
    public final Order order;

    public ReceiptMenuClickListener(View view, PendingReceiptHolder holder, Order order) {
        this.view = view;
        this.holder = holder;
        this.order = order;
    }

    @Override
    public final void onClick(View it) {
        this.holder.showPopupMenu(this.view, R.menu.menu_order, null, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem item) {
                // Read at pick time; a null listener drops the pick.
                OrderAdapter.MenuItemClickListener listener = ReceiptMenuClickListener.this.holder.listener;
                if (listener != null) {
                    listener.onMenuItemSelected(item, ReceiptMenuClickListener.this.order.getId());
                }

                // False reports the menu event as not handled.
                return false;
            }
        });
    }
}
