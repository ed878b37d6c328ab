/*
 * Click handler for the edit screen's delete action. Each click builds a new MessageDialog with
 * the delete prompt and attaches DeleteAddressClickListener as its confirm handler, so the address
 * is removed only after the user confirms.
 */
package app.ui.address;

import android.view.View;

import com.prinolor.pdl.ui.address.AddressEditActivity;

import app.ui.dialog.MessageDialog;

public final class DeleteConfirmClickListener implements View.OnClickListener {
    public final AddressEditActivity activity;

    public DeleteConfirmClickListener(AddressEditActivity activity) {
        this.activity = activity;
    }

    /**
     * This only shows the confirmation dialog; its confirm button sends the delete request.
     */
    @Override
    public final void onClick(View view) {
        MessageDialog messageDialog = new MessageDialog(activity);
        messageDialog.setMessage("您确定删除这个地址吗？");
        messageDialog.setConfirmListener(new DeleteAddressClickListener(activity));
        messageDialog.show();
    }
}
