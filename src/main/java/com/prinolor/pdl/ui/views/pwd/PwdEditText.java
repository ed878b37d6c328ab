/*
 * An EditText whose input connection is wrapped in a single DeleteKeyInputConnection, so a
 * listener can learn of backspace presses. Each constructor creates the wrapper itself because the
 * constructors do not chain to one another.
 */
package com.prinolor.pdl.ui.views.pwd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import app.ui.widgets.pwd.DeleteKeyInputConnection;

/**
 * 原理：
 * 让DeleteKeyInputConnection，从而 实现监听 删除键(即 "backspace键")
 */
public class PwdEditText extends AppCompatEditText {

    public DeleteKeyInputConnection inputConnection;

    public PwdEditText(Context context) {
        super(context);
        initInputConnection();
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInputConnection();
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInputConnection();
    }

    /**
     * 初始化"自定义的InputConnection"
     */
    public final void initInputConnection() {
        this.inputConnection = new DeleteKeyInputConnection(null, true);
    }

    /**
     * 设置当前控件的InputConnection
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Each time the keyboard asks for a connection, the superclass's new connection becomes
        // the wrapper's target and the same wrapper is returned. That way a listener set once
        // survives the connection being recreated.
        inputConnection.setTarget(super.onCreateInputConnection(outAttrs));
        return inputConnection;
    }

    public void setBackSpaceListener(DeleteKeyInputConnection.OnDeleteKeyListener listener) {
        // Writes the wrapper's field directly, so it works any time after construction, even
        // before any connection exists.
        this.inputConnection.listener = listener;
    }
}
