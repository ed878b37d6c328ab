/*
 * Centered message dialog built on LoadingDialog with the dialog_message layout and a fixed title.
 * Both buttons dismiss it; confirm then also calls the listener stored by setConfirmListener.
 * setMessage and setConfirmListener return the dialog so calls can be chained before show(), which
 * sizes the window to 80% of the display width.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.login.LoadingDialog;

import com.prinolor.pdl.R;

public final class MessageDialog extends LoadingDialog {
    /**
     * Null while the constructor runs, so the message view starts empty; the text arrives through
     * setMessage.
     */
    public String message;
    public View.OnClickListener confirmListener;
    public String title;

    /**
     * One listener class serves both buttons; action selects the behaviour and dialog is cast back
     * to MessageDialog.
     */
    public static final class ButtonClickListener implements View.OnClickListener {
        public final int action;
        public final Object dialog;

        public ButtonClickListener(int action, Object dialog) {
            this.action = action;
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View view) {
            int i = this.action;
            // 0: cancel button, 1: confirm button
            if (i != 0) {
                if (i != 1) {
                    // throw null raises a NullPointerException, so a listener built with any
                    // action other than 0 or 1 fails on click.
                    throw null;
                }
                ((MessageDialog) this.dialog).dismiss();
                MessageDialog messageDialog = (MessageDialog) this.dialog;
                if (messageDialog.confirmListener != null) {
                    // The listener receives the confirm button, looked up again by id.
                    messageDialog.confirmListener.onClick((Button) messageDialog.findViewById(R.id.btnConfirm));
                }
            } else {
                ((MessageDialog) this.dialog).dismiss();
            }
        }
    }

    public MessageDialog(Context context) {
        super(context, R.layout.dialog_message);
        // Set before the title view is filled at the end of the constructor, so "提示" is what
        // shows.
        this.title = "提示";
        TextView messageView = (TextView) findViewById(R.id.messageView);
        if (messageView != null) {
            messageView.setText(this.message);
        }
        ((Button) findViewById(R.id.btnCancel)).setOnClickListener(new ButtonClickListener(0, this));
        ((Button) findViewById(R.id.btnConfirm)).setOnClickListener(new ButtonClickListener(1, this));
        TextView textView = (TextView) findViewById(R.id.title);
        textView.setText(this.title);
    }

    /**
     * Updates both the field and the view right away, so it works before or after show().
     */
    public final MessageDialog setMessage(String message) {
        this.message = message;
        TextView textView = (TextView) findViewById(R.id.messageView);
        if (textView != null) {
            textView.setText(message);
        }
        return this;
    }

    /**
     * Leaving this null makes confirm behave like cancel and just dismiss.
     */
    public final MessageDialog setConfirmListener(View.OnClickListener onClickListener) {
        this.confirmListener = onClickListener;
        return this;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // Only passes the flag on to the superclass.
        super.setCancelable(cancelable);
    }

    @Override
    public void show() {
        // Sizing happens after super.show(). For example, a display 1080 px wide gives a dialog
        // 864 px wide.
        super.show();
        Window window = getWindow();
        if (window != null) {
            WindowManager windowManager = window.getWindowManager();
            Display defaultDisplay = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // 80% of the screen width, centered
            attributes.width = (int) (((double) defaultDisplay.getWidth()) * 0.8d);
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
        }
    }
}
