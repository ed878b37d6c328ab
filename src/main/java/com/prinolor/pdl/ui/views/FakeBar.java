/*
 * LinearLayout that inflates layout_fake_bar into itself and always measures exactly as tall as
 * the status bar. Its width is still taken from the parent, so it fills the status bar's height
 * wherever it is placed.
 */
package com.prinolor.pdl.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.prinolor.pdl.R;

import com.blankj.utilcode.util.BarUtils;

import kotlin.jvm.internal.Intrinsics;

public final class FakeBar extends LinearLayout {

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to the status bar's height
        // whatever the parent allows, while the width follows the parent.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(BarUtils.getStatusBarHeight(), MeasureSpec.EXACTLY));
    }

    /**
     * Both shorter constructors pass null attributes and a default style of 0, so each path ends
     * in the three-argument constructor.
     */
    public FakeBar(Context context) {
        this(context, (AttributeSet) null);
    }

    public FakeBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FakeBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflating with this as the root adds the layout's views as children of the bar.
        LayoutInflater.from(context).inflate(R.layout.layout_fake_bar, this);
    }
}
