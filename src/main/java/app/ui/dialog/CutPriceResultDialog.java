/*
 * Dialog fragment that writes the cut amount and the commission into one styled sentence and, from
 * its button, closes itself and dispatches Action.Cank_Product with the product id. Values travel
 * constructor, then arguments, then onCreate, which always overwrites the fields from the
 * arguments. onViewCreated builds the text and onStart styles the window as a dimmed, full-width,
 * content-height dialog with the BottomDialogAnimation style that closes on an outside touch.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.prinolor.pdl.R;
import com.prinolor.pdl.constant.Action;
import com.prinolor.pdl.utils.ActionUtil;

import java.util.HashMap;
import java.util.Objects;

/**
 * Shows the cut amount and the commission, with a button that opens the product given by
 * productId. The three values also go into the arguments, from which a dialog the system
 * recreates takes them back.
 */
public final class CutPriceResultDialog extends DialogFragment {
    public Double cutAmount;
    public Double commissionAmount;
    public Integer productId;

    public HashMap _$_findViewCache;

    /**
     * Used when the system recreates the dialog; the fields stay null until onCreate reads the
     * arguments.
     */
    public CutPriceResultDialog() {
    }

    public CutPriceResultDialog(Integer productId, Double cutAmount, Double commissionAmount) {
        this.productId = productId;
        this.cutAmount = cutAmount;
        this.commissionAmount = commissionAmount;
        // Null values are stored as null and read back as null in onCreate.
        Bundle arguments = new Bundle();
        arguments.putSerializable("productId", productId);
        arguments.putSerializable("cutAmount", cutAmount);
        arguments.putSerializable("commissionAmount", commissionAmount);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requireArguments throws IllegalStateException when no arguments were set, which is the
        // case if app code uses the no-arg constructor alone.
        Bundle arguments = requireArguments();
        // A missing key yields null, and the casts match the types stored by the constructor.
        this.productId = (Integer) arguments.getSerializable("productId");
        this.cutAmount = (Double) arguments.getSerializable("cutAmount");
        this.commissionAmount = (Double) arguments.getSerializable("commissionAmount");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.dialog_cut_price_result, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Typed as Number so that a null amount can be replaced by Integer 0 in the text below.
        Number cut = this.cutAmount;
        Number commission = this.commissionAmount;
        // The builder works on the tvCutPriceResult view. Each piece passed to a() is followed by
        // assignments: the two amount pieces get 17, true, #F5BC6C and n = true, and the
        // plain-text pieces get 15, true and #ffffff.
        g.e.a.b.f spanBuilder = new g.e.a.b.f((TextView) _$_findCachedViewById(R.id.tvCutPriceResult));
        spanBuilder.a("成功帮好友砍下");
        spanBuilder.j = 15;
        spanBuilder.k = true;
        spanBuilder.d = Color.parseColor("#ffffff");
        // For example, a cut of 12.5 gives "12.5元", a cut of 3.0 gives "3.0元" because Double
        // prints its decimal, and a null cut gives "0元".
        spanBuilder.a(new StringBuilder().append(cut == null ? Integer.valueOf(0) : cut).append('元').toString());
        spanBuilder.j = 17;
        spanBuilder.k = true;
        spanBuilder.d = Color.parseColor("#F5BC6C");
        spanBuilder.n = true;
        spanBuilder.a("，你将获得");
        spanBuilder.j = 15;
        spanBuilder.k = true;
        spanBuilder.d = Color.parseColor("#ffffff");
        // Same formatting as the cut amount: a null commission prints "0元".
        spanBuilder.a(new StringBuilder().append(commission == null ? Integer.valueOf(0) : commission).append('元').toString());
        spanBuilder.j = 17;
        spanBuilder.k = true;
        spanBuilder.d = Color.parseColor("#F5BC6C");
        spanBuilder.n = true;
        spanBuilder.a("佣金,快去查看吧~");
        spanBuilder.j = 15;
        spanBuilder.k = true;
        spanBuilder.d = Color.parseColor("#ffffff");
        // c() is called only after the last piece and its values have been given.
        spanBuilder.c();
        ((TextView) _$_findCachedViewById(R.id.btnInvite)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                // The dialog is dismissed first, then the product action is dispatched.
                CutPriceResultDialog.this.dismissAllowingStateLoss();
                Bundle args = new Bundle();
                Integer id = CutPriceResultDialog.this.productId;
                // A null productId sends id 0.
                args.putInt("id", id != null ? id.intValue() : 0);
                ActionUtil.Companion.dealAction(Action.Cank_Product, args);
            }
        });
    }

    /**
     * Same lazy id-to-View cache as the other dialogs. It returns null when the view does not
     * exist yet or has been destroyed.
     */
    public View _$_findCachedViewById(int i) {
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
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the cache once the view is gone.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onStart() {
        WindowManager.LayoutParams layoutParams;
        super.onStart();
        Dialog dialog = getDialog();
        // Throws NullPointerException when getDialog() returns null, so onStart expects the
        // fragment to be shown as a dialog.
        Objects.requireNonNull(dialog);
        Window window = dialog.getWindow();
        if (!(window == null || (layoutParams = window.getAttributes()) == null)) {
            // The animation style is set only when both the window and its attributes exist.
            layoutParams.windowAnimations = R.style.BottomDialogAnimation;
        }
        Dialog currentDialog = getDialog();
        if (currentDialog != null) {
            currentDialog.setCanceledOnTouchOutside(true);
        }
        if (window != null) {
            // dim the background, full width, content height
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.getAttributes().dimAmount = 0.5f;
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // ADJUST_NOTHING keeps the window from being resized or panned when the soft keyboard
            // opens.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
    }
}
