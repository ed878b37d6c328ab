/*
 * Shows one row per ActivityInfo with a rounded cover and a price line taken from the first item
 * of its group. The row view is inflated with an inflater that is created from the first parent
 * and then reused. Binding attaches a CankProductClickListener that captures that row's
 * ActivityInfo, so the click reads the object that was bound.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.ActivityInfo;
import com.prinolor.pdl.beans.Item;

import java.util.List;

import g.e.a.b.f;

public final class CankAdapter extends RecyclerView.Adapter {

    /**
     * Left null until the first onCreateViewHolder, then kept for all later rows.
     */
    public LayoutInflater inflater;
    /**
     * Kept by reference; the row count follows its current size.
     */
    public final List<ActivityInfo> activities;


    public CankAdapter(List<ActivityInfo> activities) {
        super();
        this.activities = activities;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;

        CankHolder cankHolder = (CankHolder) baseViewHolder;
        ActivityInfo cank = activities.get(position);

        // The cover is drawn with rounded top corners of radius 10 in the holder's units.
        cankHolder.setTopRoundImage(R.id.iv_cover, cank.getCover(), 10);

        // The price text is built only when the group has items. Otherwise the price view is
        // emptied, so a reused row does not keep the price it showed before.
        cankHolder.setText(R.id.tv_product_price, "");
        // getGroup() is dereferenced with no check, so every ActivityInfo bound here must have a
        // group.
        List<Item> items = cank.getGroup().getItems();
        if (items != null && !items.isEmpty()) {
            TextView textView = cankHolder.findTextView(R.id.tv_product_price);
            f spanBuilder = new f(textView);
            // The first piece of text is "¥ " plus the price of the group's first item, so a price
            // of 9.9 gives "¥ 9.9". The field d is then set to the price colour, the suffix " 起"
            // is added with the gray colour, and c() is called last.
            spanBuilder.a(new StringBuilder("¥ ").append(cank.getGroup().getItems().get(0).getPrice()).toString());
            View itemView = cankHolder.itemView;
            Context context = itemView.getContext();
            spanBuilder.d = ContextCompat.getColor(context, R.color.price);
            spanBuilder.a(" 起");
            itemView = cankHolder.itemView;
            context = itemView.getContext();
            spanBuilder.d = ContextCompat.getColor(context, R.color.text_gray);
            spanBuilder.c();
        }

        // A new listener is created on each bind, so a recycled row never keeps the previous row's
        // ActivityInfo.
        cankHolder.itemView.setOnClickListener(new CankProductClickListener(cank));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is built lazily, because the adapter gets a Context only through the parent
        // passed in here.
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(parent.getContext());
        }

        LayoutInflater inflater = this.inflater;
        View view = inflater.inflate(R.layout.item_cank, parent, false);
        return new CankHolder(view);
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }
}
