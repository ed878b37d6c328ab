/*
 * Lists CankActivity entries in rows inflated from item_reduction_activity, each wrapped in a
 * CankActivityHolder. A bind fills the cover, a fixed button label, the current price, a countdown
 * to the end time, and a colored line with the amount already reduced and the amount still
 * reducible. Tapping the row calls CankDetailClickListener with this adapter and the row's
 * position.
 */
package app.ui.adapter;

import com.prinolor.pdl.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinolor.pdl.beans.ActivityInfo;
import com.prinolor.pdl.beans.CankActivity;
import com.prinolor.pdl.beans.Item;
import com.prinolor.pdl.utils.TimeUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import app.utils.span.SpanBuilder;

public final class ReductionActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater;
    public List<CankActivity> activities;

    public ReductionActivityAdapter(List<CankActivity> mData) {
        this.activities = mData;
    }

    @Override
    public int getItemCount() {
        return this.activities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds only because onCreateViewHolder always builds a CankActivityHolder,
        // whatever the view type.
        CankActivityHolder holder = (CankActivityHolder) viewHolder;
        CankActivity cank = this.activities.get(position);

        // May be null, in which case both the cover and the end time are passed on as null.
        ActivityInfo activityInfo = cank.getActiveProduct();
        holder.setLeftRoundImage(R.id.imageView, activityInfo != null ? activityInfo.getCover() : null, 10);
        holder.setText(R.id.btnCutPrice, "继续降价");
        holder.setText(R.id.tvSellsCount, "当前价格" + cank.getReductionPrice() + "元");

        // formatTimeByNow gets the end time and the countdown TextView, and create() is called on
        // what it returns.
        TimeUtils.Companion.formatTimeByNow((activityInfo != null ? activityInfo.getEndTime() : null), holder.findTextView(R.id.tvCountDownTime)).create();

        // Amount already reduced: original price (or group item price) minus the current price
        Number targetPrice = cank.getOriginalPrice() != null ? cank.getOriginalPrice() - cank.getReductionPrice() : null;
        // Falls back to the group item's price when there is no original price: an item price of
        // 80 with a current price of 60 gives 20. With neither price, the amount stays null.
        if (targetPrice == null) {
            Item activeProductGroupItem = cank.getActiveProductGroupItem();
            targetPrice = activeProductGroupItem != null ? activeProductGroupItem.getPrice() - (cank.getReductionPrice()) : null;
        }
        Double reducedPrice = null;
        if (targetPrice != null) {
            double value = targetPrice.doubleValue();
            // Built from the double, so its exact binary value is what gets rounded.
            BigDecimal decimal = new BigDecimal(value);
            // Half-up to two decimals; for example 3.456 becomes 3.46.
            reducedPrice = decimal.setScale(2, RoundingMode.HALF_UP).doubleValue();
        }

        TextView priceView = holder.findTextView(R.id.tvTitle);
        // Segments are appended in order, each followed by a color assignment, alternating two
        // colors; create() comes last, after every segment.
        SpanBuilder spanBuilder = new SpanBuilder(priceView);
        spanBuilder.append("已降¥");
        spanBuilder.foregroundColor = holder.itemView.getContext().getResources().getColor(R.color._grey_66);
        // Reads "null" when neither price was available.
        spanBuilder.append(String.valueOf(reducedPrice));
        spanBuilder.foregroundColor = holder.itemView.getContext().getResources().getColor(R.color.red_info);
        spanBuilder.append("元，还可降");
        spanBuilder.foregroundColor = holder.itemView.getContext().getResources().getColor(R.color._grey_66);
        // A missing total gives 0.0, and a null reduced amount counts as 0. For example, a total
        // of 50 with 12.5 already reduced gives 37.5. Rounded half-up to two decimals as well.
        Double canReduce = cank.getTotalPriceReduction()!=null ? new BigDecimal(cank.getTotalPriceReduction()-(reducedPrice!=null?reducedPrice:0)).setScale(2, RoundingMode.HALF_UP).doubleValue() : 0.0;
        spanBuilder.append(String.valueOf(canReduce));
        spanBuilder.foregroundColor = holder.itemView.getContext().getResources().getColor(R.color.red_info);
        spanBuilder.append("元");
        spanBuilder.foregroundColor = holder.itemView.getContext().getResources().getColor(R.color._grey_66);
        spanBuilder.create();

        // The position is captured when the row is bound, not looked up at click time.
        viewHolder.itemView.setOnClickListener(new CankDetailClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Created from the first parent's context and reused for every later row.
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(parent.getContext());
        }

        LayoutInflater layoutInflater = this.inflater;
        View view = layoutInflater.inflate(R.layout.item_reduction_activity, parent, false);
        return new CankActivityHolder(view);
    }
}
