/*
 * Digits reach the code through the text watcher on the transparent PwdEditText. The watcher
 * empties the field and passes the text to append, which keeps only digits, up to CODE_LENGTH.
 * refresh then repaints every box from code, so code is the only state and the boxes mirror it
 * after each change. onDeleteKey removes the last digit. VerifyCodeDeleteListener and
 * VerifyCodeKeyListener are each given this view.
 */
package com.prinolor.pdl.ui.views.pwd;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.ui.widgets.pwd.VerifyCodeDeleteListener;
import app.ui.widgets.pwd.VerifyCodeKeyListener;

/**
 * Verification-code input: a row of boxes (PwdTextView) under one transparent input (PwdEditText).
 * Each typed digit fills the next empty box, the delete key empties the last filled one, and the
 * listener hears whether the code is complete after every change.
 */
public final class VerifyCodeEditText extends RelativeLayout {

    /** The server's codes have six digits. */
    public static final int CODE_LENGTH = 6;

    /**
     * Callers implement the methods they need: onInputIncomplete and onInputChange both report a
     * code that is not complete yet, onInputCleared and onClear both report an emptied input.
     */
    public interface OnInputListener {
        /**
         * Called only from append, when the last digit lands. A paste of six or more digits
         * therefore reports completion in one step.
         */
        void onInputComplete(String code);

        default void onInputIncomplete(String code) {
        }

        default void onInputChange(String code) {
        }

        default void onInputCleared() {
        }

        default void onClear() {
        }
    }

    public final PwdTextView[] boxes = new PwdTextView[CODE_LENGTH];
    public final PwdEditText editText;
    /**
     * The only record of the entered digits. It never holds more than CODE_LENGTH characters.
     */
    public final StringBuilder code = new StringBuilder();
    public OnInputListener onInputListener;

    public VerifyCodeEditText(Context context) {
        this(context, null);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            PwdTextView box = new PwdTextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.BLACK);
            box.setBackgroundColor(Color.parseColor("#F2F2F2"));
            // A width of 0 with weight 1 shares the row's width equally among the boxes.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(48), 1f);
            params.setMargins(dp(4), 0, dp(4), 0);
            row.addView(box, params);
            this.boxes[i] = box;
        }
        // The input is added after the row, so it sits above the boxes and receives the touches
        // and keystrokes.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        this.editText = new PwdEditText(context);
        this.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.editText.setBackgroundColor(Color.TRANSPARENT);
        // Transparent text and a hidden cursor keep the typed characters out of sight, so only the
        // boxes show them.
        this.editText.setTextColor(Color.TRANSPARENT);
        this.editText.setCursorVisible(false);
        this.editText.setBackSpaceListener(new VerifyCodeDeleteListener(this));
        this.editText.setOnKeyListener(new VerifyCodeKeyListener(this));
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear() below triggers this watcher again with empty text, and this return
                // ends that second call.
                if (s.length() == 0) {
                    return;
                }
                // Typed or pasted digits move into the boxes; the input itself stays empty.
                String typed = s.toString();
                // The field is cleared before append, so its text never builds up and each new
                // keystroke arrives on its own.
                s.clear();
                append(typed);
            }
        });
        addView(this.editText, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));
    }

    public void setOnInputListener(OnInputListener listener) {
        this.onInputListener = listener;
    }

    /** The digits entered so far. */
    public String getInputValue() {
        return this.code.toString();
    }

    /** The delete key empties the last filled box. */
    public static void onDeleteKey(VerifyCodeEditText view) {
        // With nothing to delete, no listener is called either.
        if (view.code.length() == 0) {
            return;
        }
        view.code.deleteCharAt(view.code.length() - 1);
        view.refresh();
        OnInputListener listener = view.onInputListener;
        if (listener != null) {
            // When the last digit is removed, the clear callbacks run instead of the incomplete
            // ones.
            if (view.code.length() == 0) {
                listener.onInputCleared();
                listener.onClear();
            } else {
                listener.onInputIncomplete(view.getInputValue());
                listener.onInputChange(view.getInputValue());
            }
        }
    }

    private void append(String typed) {
        boolean changed = false;
        // The loop stops once code is full. For example, with 4 digits held, pasting "a123" skips
        // the letter, adds 1 and 2, and drops 3.
        for (int i = 0; i < typed.length() && this.code.length() < CODE_LENGTH; i++) {
            char c = typed.charAt(i);
            if (Character.isDigit(c)) {
                this.code.append(c);
                changed = true;
            }
        }
        // Text with no digits, or text that arrives while code is full, changes nothing and calls
        // no listener.
        if (!changed) {
            return;
        }
        refresh();
        OnInputListener listener = this.onInputListener;
        if (listener != null) {
            if (this.code.length() == CODE_LENGTH) {
                listener.onInputComplete(getInputValue());
            } else {
                listener.onInputIncomplete(getInputValue());
                listener.onInputChange(getInputValue());
            }
        }
    }

    private void refresh() {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Boxes past the end of code get an empty string, so a deleted digit disappears from
            // its box.
            this.boxes[i].setText(i < this.code.length() ? String.valueOf(this.code.charAt(i)) : "");
        }
    }

    private int dp(int value) {
        // Converts dp to pixels at the current display density. For example, 48 at density 2.0
        // gives 96.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
