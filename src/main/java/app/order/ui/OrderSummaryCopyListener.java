/*
 * Copies the order number shown in the summary fragment's tvOrderNum view to the clipboard through
 * ClipboardUtils, using the fragment's context.
 */
package app.order.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.utils.ClipboardUtils;

public final class OrderSummaryCopyListener implements View.OnClickListener {
    public final OrderSummaryFragment fragment;

    public OrderSummaryCopyListener(OrderSummaryFragment orderSummaryFragment) {
        this.fragment = orderSummaryFragment;
    }

    @Override
    public final void onClick(View view) {
        ClipboardUtils.Companion companion = ClipboardUtils.Companion;
        Context context = fragment.getContext();
        // Resolved through the fragment's view cache, which yields null when the fragment
        // currently has no view.
        TextView textView = (TextView) fragment._$_findCachedViewById(R.id.tvOrderNum);
        companion.copyText(context, textView);
    }
}
