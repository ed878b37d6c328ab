/*
 * Shared dismiss listener for popup menus; its onDismiss does nothing, so one instance serves
 * every popup.
 */
package app.ui.adapter;

import androidx.appcompat.widget.PopupMenu;

public final class NoOpMenuListener implements PopupMenu.OnDismissListener {

    public static final NoOpMenuListener instance = new NoOpMenuListener();

    @Override
    public final void onDismiss(PopupMenu popupMenu) {
    }
}
