package app.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

public final class SectionHolder extends BaseViewHolder {
    /**
     * Field initializers run after super(view), so findView already has the item view here.
     */
    public CheckBox checkBox = (CheckBox) this.findView(2131296437);

    public SectionHolder(View view) {
        super(view);
    }
}
