/*
 * A TextView that, with circleMode on, draws a filled circle at its centre instead of its text.
 */
package com.prinolor.pdl.ui.views.pwd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class PwdTextView extends AppCompatTextView {
    public boolean circleMode;// 是否实心圆形式显示文字
    public Paint paint;
    public float radius;// 实心圆半径

    public PwdTextView(Context context) {
        this(context, null);
    }

    public PwdTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PwdTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // One anti-aliased black fill paint is made here and reused on every draw.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(Color.BLACK);
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (circleMode) {
            // Shifting right by one halves each size to find the centre: a 120 by 80 view puts the
            // circle at 60, 40. radius starts at 0, so no circle shows until it is set.
            int w = getWidth() >> 1;
            int h = getHeight() >> 1;
            canvas.drawCircle(w, h, radius, paint);
        } else {
            super.onDraw(canvas);
        }
    }
}
