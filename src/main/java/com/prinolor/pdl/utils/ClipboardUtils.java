/*
 * Copies a TextView's current text to the system clipboard and confirms the copy with a toast.
 */
package com.prinolor.pdl.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 剪贴板
 */
public final class ClipboardUtils {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        /**
         * Copy text to system clipboard
         *
         * @param context context
         * @param textView TextView
         */
        public final void copyText(Context context, TextView textView) {
            Intrinsics.checkNotNullParameter(textView, "textView");

            // A null context gives no manager, so nothing is copied and no toast appears. The clip
            // data is still built on the next line.
            ClipboardManager clipboardManager = (ClipboardManager) (context != null ? context.getSystemService(Context.CLIPBOARD_SERVICE): null);
            // The text is passed on as the view's CharSequence. The fixed label only describes the
            // clip and is not part of the copied text.
            ClipData clipData = ClipData.newPlainText("Label", textView.getText());
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(clipData);

                ToastUtils.showShort("复制成功");
            }
        }

        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
