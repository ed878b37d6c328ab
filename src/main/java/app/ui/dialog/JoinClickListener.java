/*
 * Click handler for the dialog's join button, bound to the SKU that was current when it was
 * attached. It passes that SKU and the quantity now in the plus/reduce view to the dialog's
 * confirm listener, if one is set. It then dismisses the dialog in either case.
 */
package app.ui.dialog;

import android.view.View;

import com.prinolor.pdl.R;
import com.prinolor.pdl.ui.views.PlusReduceView;

import app.sku.callback.Sku;

public final class JoinClickListener implements View.OnClickListener {


    public final SkuJoinDialog dialog;
    public final Sku item;

    public JoinClickListener(SkuJoinDialog dialog, Sku item) {
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        SkuJoinDialog.ConfirmListener confirmListener = dialog.listener;
        if (confirmListener != null) {
            confirmListener.onConfirm(item, ((PlusReduceView) dialog._$_findCachedViewById(R.id.plusView)).getNum());
        }
        dialog.dismissAllowingStateLoss();
    }
}
