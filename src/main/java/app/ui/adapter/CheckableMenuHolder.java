/*
 * Holds a menu row that has a label and a check-mark image. The views are found once in the
 * constructor and exposed as fields.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinolor.pdl.R;

public final class CheckableMenuHolder extends RecyclerView.ViewHolder {

    public final View root;
    public final TextView menuText;
    public final ImageView checkFlag;
    // MenuAdapter reads the row as itemLayout.
    public final View itemLayout;


    public CheckableMenuHolder(View view) {
        super(view);
        this.root = view;
        this.itemLayout = view;
        // If an id is missing from the layout, findViewById gives null and the matching field
        // stays null.
        View it = view.findViewById(R.id.tvMenu);
        this.menuText = (TextView) it;
        it = view.findViewById(R.id.ivCheckFlag);
        this.checkFlag = (ImageView) it;
    }
}
