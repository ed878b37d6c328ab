package app.sku.callback;

import app.skumodel.SkuAttribute;

/**
 * Callback used to refresh one sku item at the given position.
 */
public interface ItemChangeListener {

    /**
     * Cập nhật item sku tương ứng
     *
     * @param position tọa độ sku
     * @param available còn hàng
     * @param sku skuAttribute cập nhật
     */
    void notifyItemChanged(int position, boolean available, SkuAttribute sku);
}
