/*
 * Row holder for ActivityAdapter that keeps the row's title view.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.prinolor.pdl.R;

import org.jetbrains.annotations.NotNull;

/**
 * 活动 ViewHolder
 */
public final class ActivityViewHolder extends BaseViewHolder {

    /**
     * The field initializer runs after super(view), so itemView and the view cache are already set
     * when it runs.
     */
    public final TextView titleView = this.findTextView(R.id.title);

    public ActivityViewHolder(@NotNull View view) {
        super(view);

    }
}
