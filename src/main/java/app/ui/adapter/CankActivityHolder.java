/*
 * Row holder that looks up the title view in its constructor, so the view cache is filled before
 * the first bind.
 */
package app.ui.adapter;

import android.view.View;

import com.prinolor.pdl.R;

import org.jetbrains.annotations.NotNull;

public final class CankActivityHolder extends BaseViewHolder {

    public CankActivityHolder(@NotNull View view) {
        super(view);
        this.findTextView(R.id.title);
    }
}
