// Stands in for androidx.appcompat.widget.PopupMenu (minified name r.b.f.a0) with its inlined
// fields: a the context, b the menu, c the show helper, d the item listener, e the dismiss listener.
package r.b.f;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import java.util.Objects;

public final class a0 {

    public final Context a;
    public final Menu b;
    public final Shower c;
    /** Read when an item is clicked, so it may be set after the menu is shown. */
    public b d;
    /** Read when the menu is dismissed, so it may be set after the menu is shown. */
    public a e;

    private final PopupMenu popup;

    public a0(Context context, View anchor) {
        Objects.requireNonNull(context, "context == null");
        this.popup = new PopupMenu(context, anchor);
        this.a = context;
        this.b = this.popup.getMenu();
        this.c = new Shower(this.popup, anchor);
        this.popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                b listener = a0.this.d;
                return listener != null && listener.onMenuItemClick(item);
            }
        });
        this.popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                a listener = a0.this.e;
                if (listener != null) {
                    listener.a(a0.this);
                }
            }
        });
    }

    /** Stands in for PopupMenu.OnDismissListener. */
    public interface a {
        void a(a0 popupMenu);
    }

    /** Stands in for PopupMenu.OnMenuItemClickListener. */
    public interface b {
        boolean onMenuItemClick(MenuItem item);
    }

    /** Shows the popup; f() answers false when there is no anchor to show it at. */
    public static final class Shower {
        private final PopupMenu popup;
        private final View anchor;

        Shower(PopupMenu popup, View anchor) {
            this.popup = popup;
            this.anchor = anchor;
        }

        public boolean f() {
            if (this.anchor == null) {
                return false;
            }
            this.popup.show();
            return true;
        }
    }
}
