// Stand-in for Material's BottomSheetDialogFragment
// (com.google.android.material.bottomsheet.BottomSheetDialogFragment) under its minified name.
package g.j.a.a.g;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class d extends BottomSheetDialogFragment {
}
