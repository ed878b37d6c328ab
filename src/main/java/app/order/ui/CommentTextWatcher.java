/*
 * Keeps the activity's commentTexts map in step with one comment field. After every edit, the
 * trimmed text is stored under this watcher's fixed index, so each index keeps only its latest
 * text.
 */
package app.order.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.prinolor.pdl.ui.order.OrderCommentActivity;

import java.util.Map;

import kotlin.text.StringsKt;

public final class CommentTextWatcher implements TextWatcher {
    public final OrderCommentActivity activity;

    public final int index;

    public CommentTextWatcher(OrderCommentActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Map commentTexts = this.activity.commentTexts;
        Integer key = Integer.valueOf(this.index);
        // Stays null when the editable is null, so the map then holds null for this index instead
        // of losing the key.
        String str = null;
        String text;
        if (editable != null && (text = editable.toString()) != null) {
            // Kotlin's trim strips leading and trailing whitespace, e.g. "  good " is stored as
            // "good".
            str = StringsKt.trim((CharSequence) text).toString();
        }
        commentTexts.put(key, str);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
