/*
 * Binds a list of ActivityInfo records to rows inflated from activity_special_2_item, each held by
 * an ActivityViewHolder. Each bind fills the cover image, a sales line, the group name and a
 * starting price. It then wires two clicks: the title goes to the optional
 * OnActivityClickListener, and the whole row goes to CankUtils.showCankDetail. Both clicks look up
 * the record by the position captured at bind time, reading the list when the click happens.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.beans.ActivityInfo;
import com.prinolor.pdl.beans.Item;
import com.prinolor.pdl.utils.CankUtils;

import org.jetbrains.annotations.NotNull;

import java.util.Collection;
import java.util.List;

/**
 * 活动列表适配器
 */
public final class ActivityAdapter extends RecyclerView.Adapter {


    /**
     * The constructor stores the caller's list itself, so later changes to that list reach the
     * item count, bind and the click handlers.
     */
    public List<ActivityInfo> activities;

    /**
     * Optional; while it is null, clicks on the title view do nothing.
     */
    public OnActivityClickListener listener;

    public ActivityAdapter(@NotNull List<ActivityInfo> mData) {
        this.activities = mData;
    }

    @Override
    public int getItemCount() {
        return this.activities.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and reused for every later
        // row.
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(parent.getContext());
        }
        LayoutInflater inflater = this.inflater;
        View view = inflater.inflate(R.layout.activity_special_2_item, parent, false);
        return new ActivityViewHolder(view);
    }

    public LayoutInflater inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, final int position) {
        BaseViewHolder holder = (BaseViewHolder) _holder;
        ActivityViewHolder cankHolder = (ActivityViewHolder) holder;
        final ActivityInfo cank = this.activities.get(position);
        cankHolder.setLeftRoundImage(R.id.logo, cank.getCover(), 10);
        // The sales view is emptied first. Then the label 销量, the sales volume and the unit 件 are
        // passed in turn to the object made two lines below, with a colour resource assigned
        // between the pieces.
        cankHolder.setText(R.id.sales, "");
        TextView textView = cankHolder.findTextView(R.id.sales);
        g.e.a.b.f spans = new g.e.a.b.f(textView);
        spans.a("销量");
        spans.d = ContextCompat.getColor(cankHolder.itemView.getContext(), R.color._grey_66);
        spans.a(String.valueOf(cank.getSalesVolume()));
        spans.d = ContextCompat.getColor(cankHolder.itemView.getContext(), R.color._grey_99);
        spans.a("件");
        spans.d = ContextCompat.getColor(cankHolder.itemView.getContext(), R.color._grey_66);
        spans.c();
        cankHolder.setText(R.id.groupName, cank.getGroup().getName());
        Collection items = cank.getGroup().getItems();
        boolean noItems = items == null || items.isEmpty();
        // The starting price comes from the first item. With no items, the price view is emptied,
        // so a reused row does not keep the price it showed before.
        cankHolder.setText(R.id.productPrice, "");
        if (!noItems) {
            textView = cankHolder.findTextView(R.id.productPrice);
            spans = new g.e.a.b.f(textView);
            spans.a("¥ " + ((Item) cank.getGroup().getItems().get(0)).getPrice());
            spans.d = ContextCompat.getColor(cankHolder.itemView.getContext(), R.color._grey_99);
            spans.a(" 起");
            spans.d = ContextCompat.getColor(cankHolder.itemView.getContext(), R.color._grey_E9);
            spans.c();
        }
        TextView titleView = cankHolder.titleView;
        if (titleView != null) {
            // Set on every bind, replacing the listener from the row's earlier use.
            titleView.setOnClickListener(v -> {
                OnActivityClickListener clickListener = ActivityAdapter.this.listener;
                if (clickListener != null) {
                    clickListener.onActivityClick(ActivityAdapter.this.activities.get(position));
                }
            });
        }
        holder.itemView.setOnClickListener(v -> CankUtils.Companion.showCankDetail(ActivityAdapter.this.activities.get(position)));
    }

    /**
     * 活动项点击事件回调
     */
    public interface OnActivityClickListener {

        void onActivityClick(ActivityInfo activityInfo);

    }
}
