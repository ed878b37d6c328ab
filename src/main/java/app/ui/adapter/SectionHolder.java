/*
 * Store header holder; the checkbox is looked up once, after super(view) has stored the row.
 */
package app.ui.adapter;

import com.prinolor.pdl.R;
import android.view.View;
import android.widget.CheckBox;

public final class SectionHolder extends BaseViewHolder {
    public CheckBox checkBox = (CheckBox) this.findView(R.id.checkBox_section);

    public SectionHolder(View view) {
        super(view);
    }
}
