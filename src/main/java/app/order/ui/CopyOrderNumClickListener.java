/*
 * On click, copies the order number shown in an order info fragment's tvOrderNum view to the
 * clipboard. It passes the fragment's context and the view itself to the clipboard helper.
 */
package app.order.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prinolor.pdl.R;
import com.prinolor.pdl.utils.ClipboardUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CopyOrderNumClickListener implements View.OnClickListener {
    public final OrderInfoFragment owner;

    public CopyOrderNumClickListener(OrderInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ClipboardUtils.Companion companion = ClipboardUtils.Companion;
        Context context = owner.getContext();
        TextView tvOrderNum = (TextView) owner._$_findCachedViewById(R.id.tvOrderNum);
        // Throws if the view is absent from the fragment's layout, so the clipboard helper is
        // never handed a null view.
        Intrinsics.checkNotNullExpressionValue(tvOrderNum, "tvOrderNum");

        // The view is read at click time, so the copy reflects whatever number the fragment last
        // displayed.
        companion.copyText(context, tvOrderNum);
    }
}
