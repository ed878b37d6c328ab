/*
 * Shows a list of menu texts in rows from menu_item_3, marking at most one row as checked when
 * checkable is true. Each bind sets the text and the mark, and a row click passes its position and
 * text to the optional IndexedConsumer.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.consumer.IndexedConsumer;

import com.prinolor.pdl.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 可显示选中标记的菜单列表适配器
 */
public final class CheckMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<String> menuTexts;

    /**
     * When false, no row shows the mark, whatever selectedPosition holds.
     */
    public final boolean checkable;

    /**
     * Read only during bind, so a new value shows on a row only after that row is rebound; a value
     * outside the list, such as -1, checks no row.
     */
    public int selectedPosition;

    public CheckMenuAdapter(@NotNull List<String> menus, boolean checkable, int selectedPosition) {
        this.menuTexts = menus;
        this.checkable = checkable;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return this.menuTexts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_item_3, parent, false);
        return new CheckMenuViewHolder(view);
    }


    /**
     * Optional; while it is null, row clicks do nothing.
     */
    public IndexedConsumer<String> onItemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {
        CheckMenuViewHolder holder = (CheckMenuViewHolder) _holder;
        String menuText = this.menuTexts.get(position);
        // Example: with checkable true and selectedPosition 2, only the row at position 2 is
        // checked.
        boolean isChecked = this.checkable && position == this.selectedPosition;
        holder.nameText.setText(menuText);
        // INVISIBLE keeps the mark's space, so the text does not shift between checked and
        // unchecked rows.
        holder.checkFlag.setVisibility(!isChecked ? View.INVISIBLE : View.VISIBLE);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                IndexedConsumer<String> listener = CheckMenuAdapter.this.onItemClickListener;
                if (listener != null) {
                    listener.accept(position, CheckMenuAdapter.this.menuTexts.get(position));
                }
            }
        });
    }
}
