/*
 * Binds each Attend in a list to a row inflated from item_attend_commission. onCreateViewHolder
 * wraps every row in an AttendCommissionHolder, and onBindViewHolder fills the avatar, the name, a
 * two-colored commission line and a reduction line from the entry at that position.
 */
package app.ui.adapter;

import com.prinolor.pdl.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinolor.pdl.beans.Attend;

import java.util.List;

import app.utils.span.SpanBuilder;

public final class AttendCommissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Attend> attends;
    public LayoutInflater inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Safe only while onCreateViewHolder below returns an AttendCommissionHolder.
        AttendCommissionHolder holder = (AttendCommissionHolder) viewHolder;
        Attend attend = this.attends.get(position);
        holder.setAvatar(R.id.ivAvatar, attend.getHeadUrl());
        holder.setText(R.id.tvName, attend.getNickname());
        // The commission line is built as spans on this TextView: each appended segment is
        // followed by a color assignment, and create() comes only after both segments.
        TextView commissionView = holder.findTextView(R.id.tvCommission);
        SpanBuilder spanBuilder = new SpanBuilder(commissionView);
        spanBuilder.append("获得佣金");
        View itemView = holder.itemView;
        spanBuilder.foregroundColor = itemView.getResources().getColor(R.color._grey_66);
        spanBuilder.append(attend.getCommissionPrice() + "元");
        itemView = holder.itemView;
        spanBuilder.foregroundColor = itemView.getResources().getColor(R.color.red);
        spanBuilder.create();
        holder.setText(R.id.tvCutDownPricee, "帮降" + attend.getReductionAmount() + "元");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is made from the first parent's context and reused for every later row.
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(parent.getContext());
        }

        LayoutInflater layoutInflater = this.inflater;
        View view = layoutInflater.inflate(R.layout.item_attend_commission, parent, false);
        return new AttendCommissionHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.attends.size();
    }

    /**
     * Keeps the caller's list itself, not a copy, so it must be non-null before getItemCount is
     * called.
     */
    public AttendCommissionAdapter(List<Attend> mData) {
        this.attends = mData;
    }
}
