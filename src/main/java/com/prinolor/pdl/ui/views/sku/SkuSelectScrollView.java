package com.prinolor.pdl.ui.views.sku;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.wuhenzhizao.sku.view.SkuItemView;

import app.sku.callback.ItemChangeListener;
import app.sku.callback.Sku;
import app.sku.callback.SkuActionListener;
import app.skumodel.SkuAttribute;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The spec chooser: one SkuItemLayout row per attribute, with the values the SKUs have for it. A
 * value is enabled while some SKU has it together with the values chosen in the other rows; once
 * every row has a value, the SKU with all of them is reported.
 */
public class SkuSelectScrollView extends ScrollView implements ItemChangeListener {
    private final LinearLayout rowsLayout;
    private final List<SkuItemLayout> rows = new ArrayList<>();
    /** The chosen value of each row, null where none is chosen. */
    private final List<String> chosenValues = new ArrayList<>();
    private final List<Sku> skuList = new ArrayList<>();
    private SkuActionListener listener;

    public SkuSelectScrollView(Context context) {
        this(context, null);
    }

    public SkuSelectScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.rowsLayout = new LinearLayout(context);
        this.rowsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(this.rowsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setListener(SkuActionListener listener) {
        this.listener = listener;
    }

    /** Builds the rows from the SKUs' attributes, in the order they first appear, with none chosen. */
    public void setSkuList(List<Sku> skuList) {
        Objects.requireNonNull(skuList, "skuList");
        this.skuList.clear();
        this.skuList.addAll(skuList);
        this.rows.clear();
        this.chosenValues.clear();
        this.rowsLayout.removeAllViews();
        Map<String, LinkedHashSet<String>> valuesByName = new LinkedHashMap<>();
        for (Sku sku : skuList) {
            if (sku.attributes == null) {
                continue;
            }
            for (SkuAttribute attribute : sku.attributes) {
                LinkedHashSet<String> values = valuesByName.get(attribute.e);
                if (values == null) {
                    values = new LinkedHashSet<>();
                    valuesByName.put(attribute.e, values);
                }
                values.add(attribute.f);
            }
        }
        for (Map.Entry<String, LinkedHashSet<String>> entry : valuesByName.entrySet()) {
            SkuItemLayout row = new SkuItemLayout(getContext());
            row.buildItemLayout(this.rows.size(), entry.getKey(), entry.getValue());
            row.setListener(this);
            this.rowsLayout.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            this.rows.add(row);
            this.chosenValues.add(null);
        }
        refreshItems();
    }

    /** A value of a row was tapped: selected is its new state. */
    @Override
    public void notifyItemChanged(int position, boolean selected, SkuAttribute attribute) {
        this.chosenValues.set(position, selected ? attribute.f : null);
        refreshItems();
        if (this.listener == null) {
            return;
        }
        if (selected) {
            this.listener.onSkuSelected(attribute);
        } else {
            this.listener.onSkuDeselected(attribute);
        }
        if (!this.chosenValues.contains(null)) {
            Sku sku = findSku(-1, null);
            if (sku != null) {
                this.listener.onSkuChanged(sku);
            }
        }
    }

    /** Marks each row's chosen value selected and enables the values some SKU still has. */
    private void refreshItems() {
        for (int i = 0; i < this.rows.size(); i++) {
            SkuItemLayout row = this.rows.get(i);
            for (SkuItemView itemView : row.getItemViews()) {
                String value = itemView.getAttributeValue();
                itemView.setSelected(value.equals(this.chosenValues.get(i)));
                itemView.setEnabled(false);
                if (findSku(i, value) != null) {
                    row.enableMatchingItems(value);
                }
            }
        }
    }

    /**
     * The first SKU that has the chosen value of every row, with value in place of row position's
     * choice (position -1 keeps every choice); rows without a choice match any value.
     */
    private Sku findSku(int position, String value) {
        for (Sku sku : this.skuList) {
            boolean matches = true;
            for (int i = 0; i < this.rows.size() && matches; i++) {
                String wanted = i == position ? value : this.chosenValues.get(i);
                matches = wanted == null || hasAttribute(sku, this.rows.get(i).getAttributeName(), wanted);
            }
            if (matches) {
                return sku;
            }
        }
        return null;
    }

    private static boolean hasAttribute(Sku sku, String name, String value) {
        if (sku.attributes != null) {
            for (SkuAttribute attribute : sku.attributes) {
                if (Objects.equals(attribute.e, name) && Objects.equals(attribute.f, value)) {
                    return true;
                }
            }
        }
        return false;
    }
}
