/*
 * Row click handler that opens CankUtils.showCankDetail for the adapter's activity at the stored
 * position. It reads the list when the click happens, so the list must still have that index.
 */
package app.ui.adapter;

import android.view.View;

import com.prinolor.pdl.utils.CankUtils;

public final class CankDetailClickListener implements View.OnClickListener {

    public final ReductionActivityAdapter adapter;
    public final int position;

    public CankDetailClickListener(ReductionActivityAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        CankUtils.Companion.showCankDetail(this.adapter.activities.get(this.position));
    }
}
