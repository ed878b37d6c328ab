package unnamed;

import android.view.ViewParent;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.CartAdapter;

import com.prinolor.pdl.beans.response.AddCartResp;

import java.util.List;

/**
 * The check box of a cart row: a store row (kind 0) checks or unchecks every item of its store, an
 * item row (kind 1) only itself; then the list and the cart's summary are refreshed.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final int position;
    public final Object owner;

    public CheckedChangeListener(int kind, int position, Object owner) {
        this.kind = kind;
        this.position = position;
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A row being bound is not on screen: the box changes to show its new row, and the
        // listener of its old row must not take that for the user's choice.
        if (!isShownIn(buttonView)) {
            return;
        }
        CartAdapter adapter = (CartAdapter) this.owner;
        List<AddCartResp> carts = adapter.carts;
        if (this.position >= carts.size() || carts.get(this.position).getCustomChecked() == isChecked) {
            return;
        }
        carts.get(this.position).setCustomChecked(isChecked);
        if (this.kind == 0) {
            for (int i = this.position + 1; i < carts.size(); i++) {
                Integer type = carts.get(i).getType();
                if (type == null || type.intValue() == 0) {
                    break;
                }
                carts.get(i).setCustomChecked(isChecked);
            }
            adapter.notifyDataSetChanged();
        }
        adapter.notifyDataChanged();
    }

    private static boolean isShownIn(CompoundButton buttonView) {
        ViewParent parent = buttonView.getParent();
        while (parent != null && !(parent instanceof RecyclerView)) {
            parent = parent.getParent();
        }
        return parent != null && !((RecyclerView) parent).isComputingLayout();
    }
}
