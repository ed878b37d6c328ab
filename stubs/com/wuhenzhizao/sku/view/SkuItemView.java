package com.wuhenzhizao.sku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the SKU attribute value button of android-sku (com.wuhenzhizao, served by no
 * registry): shows one value of an attribute; selected and enabled are the view's own states.
 */
public class SkuItemView extends TextView {
    public SkuItemView(Context context) {
        super(context);
    }

    public SkuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The attribute value this button stands for: the text it shows. */
    public String getAttributeValue() {
        return getText().toString();
    }
}
