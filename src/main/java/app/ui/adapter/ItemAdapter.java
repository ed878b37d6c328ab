/*
 * Shows one row per Item with a cover image, a sales count, the group name and a price. A missing
 * group or active falls back to null or zero. The inflater is created on the first call and then
 * reused. Binding sets two ItemActionClickListeners, one on the title view and one on the whole
 * row. They are told apart by their first argument and each carries the position and this adapter.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.Active;
import com.prinolor.pdl.beans.Group;
import com.prinolor.pdl.beans.Item;

import java.util.List;

import unnamed.ItemActionClickListener;

public final class ItemAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    /**
     * Kept by reference; the row count follows its current size.
     */
    public List<Item> items;


    public ItemAdapter(List<Item> data) {
        super();
        this.items = data;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;

        GroupItemHolder itemHolder = (GroupItemHolder) baseViewHolder;
        Item item = items.get(position);
        Group group = item.getGroup();
        // A null group gives a null active, so the cover below becomes null and the sales count
        // becomes 0.
        Active active = group != null ? group.getActive() : null;

        itemHolder.setLeftRoundImage(R.id.iv_img, active != null ? active.getCover() : null, 10);
        // For example, a sales volume of 12 gives "销量12件", and a missing active gives "销量0件".
        itemHolder.setText(R.id.tv_total_count, ((new StringBuilder()).append("销量")).append(active != null ? active.getSalesVolume() : 0).append('件').toString());
        Group itemGroup = item.getGroup();
        String groupName = itemGroup != null ? itemGroup.getName() : null;
        itemHolder.setText(R.id.tv_product_title, groupName);
        // A price of 9.9 gives "9.9起", with no currency sign, unlike the other adapters.
        itemHolder.setText(R.id.tv_product_price, "" + item.getPrice() + "起");
        TextView textView = itemHolder.titleView;
        // titleView may be null in a layout without a title, so the title listener is attached
        // only when it exists.
        if (textView != null) {
            // The position is captured when the row is bound, so the listener keeps that value
            // even if rows move later without being bound again.
            textView.setOnClickListener(new ItemActionClickListener(0, position, this));
        }


        baseViewHolder.itemView.setOnClickListener(new ItemActionClickListener(1, position, this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(parent.getContext());
        }

        LayoutInflater inflater = this.inflater;
        View view = inflater.inflate(R.layout.item_simple, parent, false);
        return new GroupItemHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
