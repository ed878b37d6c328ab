/*
 * Bottom sheet that lists payment types through a PaymentAdapter it owns. When the adapter reports
 * a selection, the sheet dismisses itself and then forwards the type to paymentListener if one is
 * set. Both accessor pairs read and write that same field, so whichever setter runs last wins.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.PaymentAdapter;
import app.ui.adapter.PaymentTypeListener;

import com.prinolor.pdl.R;
import com.prinolor.pdl.constant.PaymentType;
import com.prinolor.pdl.ui.base.BaseBottomDialog;

import java.util.HashMap;

public final class PaymentTypeDialog extends BaseBottomDialog {
    /**
     * The single field behind both accessor pairs.
     */
    public PaymentTypeListener paymentListener;

    public HashMap _$_findViewCache;
    /**
     * Created with the dialog, so the same adapter instance is reused if the view is created
     * again.
     */
    public PaymentAdapter adapter = new PaymentAdapter();

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        // Same lazy id-to-View cache as the other dialogs; it is emptied in onDestroyView.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        view = rootView.findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), view);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.dialog_payment_type, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rv_pay_way);
        recyclerView.setAdapter(this.adapter);
        // Reassigned on every view creation, replacing any listener set on the adapter earlier.
        this.adapter.listener = new PaymentTypeListener() {
            @Override
            public void onPaymentTypeSelected(PaymentType paymentType) {
                // Dismissal is requested first, so the outer listener runs after the sheet starts
                // closing.
                PaymentTypeDialog.this.dismissAllowingStateLoss();
                PaymentTypeListener paymentTypeListener = PaymentTypeDialog.this.paymentListener;
                // With no listener set, a selection only closes the sheet.
                if (paymentTypeListener != null) {
                    paymentTypeListener.onPaymentTypeSelected(paymentType);
                }
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * The confirm screens set paymentListener under these two names.
     */
    public PaymentTypeListener getListener() {
        return this.paymentListener;
    }

    /**
     * Overwrites whatever setOnPaymentSelectListener stored, and the reverse.
     */
    public void setListener(PaymentTypeListener listener) {
        this.paymentListener = listener;
    }

    public PaymentTypeListener getOnPaymentSelectListener() {
        return this.paymentListener;
    }

    /**
     * Writes the same field as setListener.
     */
    public void setOnPaymentSelectListener(PaymentTypeListener listener) {
        this.paymentListener = listener;
    }
}
