/*
 * Binds logistics trace entries to rows inflated from item_trace, one row per entry. Each bind
 * shows the accept time as a two-part date and a dot that sets the first row apart from the rest.
 * It also shows a connecting line on every row but the last, and the entry's remark.
 */
package app.order.list.item;

import com.prinolor.pdl.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinolor.pdl.beans.Trace;
import com.prinolor.pdl.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;

import kotlin.text.StringsKt;

public final class TraceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Trace> traces;

    public TraceAdapter(List<Trace> mData) {
        super();
        this.traces = mData;
    }

    @Override
    public int getItemCount() {
        return this.traces.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TraceHolder traceHolder = (TraceHolder) holder;
        Trace trace = this.traces.get(position);
        int count = this.traces.size();
        TimeUtils.Companion timeUtils = TimeUtils.Companion;
        // The accept time is parsed and reformatted as "MM-dd HH:mm", then split on the space, so
        // "03-14 09:30" gives "03-14" and "09:30" for the two parts written below.
        String date = timeUtils.formatTimeMills(timeUtils.formatDateString(trace.getAcceptTime()), new SimpleDateFormat("MM-dd HH:mm"));
        List dateParts;
        if (date != null) {
            dateParts = StringsKt.split(date, new String[]{" "}, false, 0);
        } else {
            dateParts = null;
        }

        TextView timeView = traceHolder.findTextView(R.id.tvDate);
        String text;
        if (timeView != null) {
            g.e.a.b.f span = new g.e.a.b.f(timeView);
            text = dateParts != null ? (String) dateParts.get(0) : null;
            // A missing date falls back to "00-00" here and to "00:00" for the time part.
            if (text == null) {
                text = "00-00";
            }

            span.a(text);
            span.j = 14;
            span.k = true;
            span.a("\n");
            text = dateParts != null ? (String) dateParts.get(1) : null;
            if (text == null) {
                text = "00:00";
            }

            span.a(text);
            span.j = 12;
            span.k = true;
            span.c();
        }

        ImageView dotView = traceHolder.findImageView(R.id.ivState);
        if (dotView != null) {
            // Only the first row gets the current-state dot.
            dotView.setBackgroundResource(position == 0 ? R.drawable.dot_trace_current : R.drawable.dot_trace);
        }

        // With three entries the line shows on rows 0 and 1 and is hidden on row 2, so the last
        // entry has nothing below it.
        traceHolder.setVisible(R.id.viewLine, position != count - 1);
        TextView remarkView = traceHolder.findTextView(R.id.tvState);
        if (remarkView != null) {
            g.e.a.b.f remarkSpan = new g.e.a.b.f(remarkView);
            remarkSpan.a(trace.getRemark());
            remarkSpan.c();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trace, parent, false);
        return new TraceHolder(view);
    }
}
