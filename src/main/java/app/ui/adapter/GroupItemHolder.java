/*
 * Row holder whose title view is found once, after super(view) has set itemView.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.prinolor.pdl.R;

import org.jetbrains.annotations.NotNull;

public final class GroupItemHolder extends BaseViewHolder {

    public GroupItemHolder(@NotNull View view) {
        super(view);
    }

    public final TextView titleView = this.findTextView(R.id.title);
}
