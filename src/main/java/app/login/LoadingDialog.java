/*
 * A dialog styled with LoadingDialogTheme whose content is a layout inflated from the given id.
 * View lookups are limited to that inflated view.
 */
package app.login;

import com.prinolor.pdl.R;
import android.content.Context;
import android.view.View;

import java.util.Objects;

import androidx.appcompat.app.AppCompatDialog;

public class LoadingDialog extends AppCompatDialog {

    public final int layoutId;

    public View contentView;

    public LoadingDialog(Context context, int layoutId) {
        super(context, R.style.LoadingDialogTheme);
        this.layoutId = layoutId;
        View view = getLayoutInflater().inflate(layoutId, null);
        setContentView(view);
        contentView = view;
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Throws NullPointerException if called while contentView is still unassigned.
        Objects.requireNonNull(contentView);
        return contentView.findViewById(id);
    }

}
