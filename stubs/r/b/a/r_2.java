// Stands in for androidx.appcompat.app.AppCompatDialog (minified name r.b.a.r_2): the real dialog
// under the name LoadingDialog extends.
package r.b.a;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

public class r_2 extends AppCompatDialog {

    public r_2(Context context, int theme) {
        super(context, theme);
    }
}
