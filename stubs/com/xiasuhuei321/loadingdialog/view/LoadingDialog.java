// Stand-in for the loading dialog of com.xiasuhuei321's LoadingDialog (no registry serves it): a dialog with a
// turning progress arc and a line of text.
package com.xiasuhuei321.loadingdialog.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Objects;

public final class LoadingDialog {
    /** How fast the arc turns: SPEED_ONE once a second, SPEED_TWO twice. */
    public enum Speed {
        SPEED_ONE,
        SPEED_TWO
    }

    private final Dialog dialog;
    private final View indicator;
    private final TextView text;
    private long turnMillis = 1000L;

    public LoadingDialog(Context context) {
        Objects.requireNonNull(context, "context");
        int padding = dp(context, 20);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        box.setMinimumWidth(dp(context, 120));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(context, 8));
        box.setBackground(background);
        this.indicator = new ArcView(context, dp(context, 3));
        box.addView(this.indicator, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));
        this.text = new TextView(context);
        this.text.setTextColor(Color.WHITE);
        this.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        this.text.setPadding(0, dp(context, 10), 0, 0);
        box.addView(this.text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        this.dialog = new Dialog(context);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(box);
        this.dialog.setCanceledOnTouchOutside(false);
        Window window = this.dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public LoadingDialog setLoadingText(String loadingText) {
        this.text.setText(loadingText);
        return this;
    }

    public LoadingDialog setLoadSpeed(Speed speed) {
        this.turnMillis = Objects.requireNonNull(speed, "speed") == Speed.SPEED_TWO ? 500L : 1000L;
        return this;
    }

    public void show() {
        RotateAnimation turn = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        turn.setDuration(this.turnMillis);
        turn.setRepeatCount(Animation.INFINITE);
        turn.setInterpolator(new LinearInterpolator());
        this.indicator.startAnimation(turn);
        this.dialog.show();
    }

    public void close() {
        this.indicator.clearAnimation();
        this.dialog.dismiss();
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /** Three quarters of a white ring. */
    private static final class ArcView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF bounds = new RectF();

        ArcView(Context context, int strokeWidth) {
            super(context);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(strokeWidth);
            this.paint.setStrokeCap(Paint.Cap.ROUND);
            this.paint.setColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float inset = this.paint.getStrokeWidth() / 2f;
            this.bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
            canvas.drawArc(this.bounds, 0f, 270f, false, this.paint);
        }
    }
}
