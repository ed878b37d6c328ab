package app.sku.callback;

import app.skumodel.SkuAttribute;

/**
 * Selection callbacks per attribute, plus the resolved Sku once every attribute is chosen.
 */
public interface SkuActionListener {

    /**
     * Khi bật chọn một sku nào đó
     *
     * @param sku sku tương ứng
     */
    void onSkuSelected(SkuAttribute sku);

    /**
     * Khi bỏ chọn một sku nào đó
     *
     * @param sku sku tương ứng
     */
    void onSkuDeselected(SkuAttribute sku);

    /**
     * Khi hội tụ đầy đủ thuộc tính sku
     *
     * @param sku là sku cần tìm
     */
    void onSkuChanged(Sku sku);
}
