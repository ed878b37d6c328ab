/*
 * Finds a cover image URL for an order. It walks from the order to its first goods entry, then to
 * that entry's commodity and product, and scans the product's outer links.
 */
package com.prinolor.pdl.utils;

import com.prinolor.pdl.beans.CommodityInfo;
import com.prinolor.pdl.beans.Goods;
import com.prinolor.pdl.beans.Order;
import com.prinolor.pdl.beans.OuterLink;
import com.prinolor.pdl.beans.Product;

import java.util.List;

public final class ProductUtils {

    public static final Companion Companion = new Companion();
    // Kotlin callers call the companion's members on the class itself.
    public static String findCoverOfOrder(Order order) {
        return Companion.findCoverOfOrder(order);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns the image URL of the first outer link whose type is 1. It returns null if any
         * step in the chain is null or no link matches. For links of types 2, 1, 1 it returns the
         * second link's URL.
         */
        public final String findCoverOfOrder(Order order) {
            if (order == null) {
                return null;
            }
            List<Goods> goods = order.getGoods();
            if (goods == null) {
                return null;
            }
            Goods firstGoods = goods.get(0);
            if (firstGoods == null) {
                return null;
            }
            CommodityInfo commodity = firstGoods.getCommodity();
            if (commodity == null) {
                return null;
            }
            Product vo = commodity.getVo();
            if (vo == null) {
                return null;
            }
            Iterable<OuterLink> outerLinks = vo.getOuterLinks();
            if (outerLinks == null) {
                return null;
            }
            for (OuterLink next : outerLinks) {
                if (next.getType() == 1) {
                    return next.getImgUrl();
                }
            }
            return null;
        }
    }
}
