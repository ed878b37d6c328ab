/*
 * Bottom-sheet picker that shows a title and a CheckMenuAdapter list. A click passes the index and
 * item to onItemClickListener when one is set, then closes the sheet. Views are found through an
 * id-to-View cache that onDestroyView empties, so each new view gets fresh lookups.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.consumer.IndexedConsumer;
import app.ui.adapter.CheckMenuAdapter;

import com.prinolor.pdl.R;
import com.prinolor.pdl.ui.base.BaseBottomDialog;

import java.util.HashMap;
import java.util.List;

/**
 * Bottom sheet whose title comes from the constructor. The list, showSelected and selectedIndex go
 * to CheckMenuAdapter unchanged.
 */
public final class OptionDialog extends BaseBottomDialog {
    public final List<String> menuItems;
    public final int selectedIndex;
    public final boolean showSelected;
    public final String title;
    /** Receives the chosen index and item. */
    public IndexedConsumer<String> onItemClickListener;

    /**
     * Maps layout id to View. It is filled on the first lookup and cleared with the view.
     */
    public HashMap _$_findViewCache;

    public OptionDialog(String title, List<String> menus, boolean showSelected, int selectedIndex) {
        this.title = title;
        this.menuItems = menus;
        this.showSelected = showSelected;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        // No root view exists before onCreateView or after onDestroyView; null is returned and
        // nothing is stored.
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
        // attachToRoot is false because the fragment attaches the view itself.
        return layoutInflater.inflate(R.layout.dialog_option, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        TextView textView = (TextView) _$_findCachedViewById(R.id.tvTitle);
        // A null title is passed to setText as is, which shows empty text.
        textView.setText(this.title);
        // A fresh adapter is built on each view creation from the values kept since construction.
        CheckMenuAdapter menuAdapter = new CheckMenuAdapter(this.menuItems, this.showSelected, this.selectedIndex);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.menuRecv1);
        recyclerView.setAdapter(menuAdapter);
        // Any item click hands the choice on and closes the sheet. dismissAllowingStateLoss does
        // not throw if the host state was already saved.
        menuAdapter.onItemClickListener = new IndexedConsumer<String>() {
            @Override
            public void accept(int i, String item) {
                // The outer listener is looked up on each click, so replacing it while the sheet
                // is open takes effect on the next pick.
                if (OptionDialog.this.onItemClickListener != null) {
                    OptionDialog.this.onItemClickListener.accept(i, item);
                }
                // Dismissal comes after the callback, so the callback runs while the dialog is
                // still attached.
                OptionDialog.this.dismissAllowingStateLoss();
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops views of the destroyed layout.
        _$_clearFindViewByIdCache();
    }
}
