/*
 * Turns a Product's skus and their standards into lookup maps, an ordered list of ProductStandard
 * selectors and a list of Sku entries. init must run before the getters return anything useful: it
 * fills skuStands from sku id to standards, skus from joined standard names to sku,
 * productStandards from the first sku that has standards, and skuList. findSkuByItemSpec needs
 * none of that state and matches a list of Spec values against a given sku list. The setters
 * replace the collections outright, so a collection obtained earlier from a getter is no longer
 * the one the manager holds.
 */
package com.prinolor.pdl.utils;

import com.prinolor.pdl.beans.Group;
import com.prinolor.pdl.beans.Product;
import com.prinolor.pdl.beans.ProductSku;
import com.prinolor.pdl.beans.ProductSkuStandard;
import com.prinolor.pdl.beans.ProductStandard;
import com.prinolor.pdl.beans.SkuSpecNode;
import com.prinolor.pdl.beans.Spec;

import app.sku.callback.Sku;
import app.skumodel.SkuAttribute;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class SkuManager {
    private Product product;
    /**
     * Sku id to that sku's standards in source order; only skus with at least one standard get an
     * entry.
     */
    private HashMap<String, List<ProductSkuStandard>> skuStands = new HashMap<>();
    private List<ProductStandard> productStandards = new ArrayList();
    /**
     * Keyed by the sku's standard names, each followed by "-".
     */
    private HashMap<String, ProductSku> skus = new HashMap<>();
    /**
     * One Sku per entry of skus, rebuilt by init.
     */
    private ArrayList<Sku> skuList = new ArrayList<>();
    private ArrayList<Sku> skuListForActivity = new ArrayList<>();

    /**
     * Returns without change for a null product or one with no skus. Only skuList is cleared here;
     * skuStands, skus and productStandards keep whatever an earlier init or setter put in them.
     * The argument is not stored, so getProduct returns only what setProduct set.
     */
    public final void init(Product product) {
        if (product == null) {
            return;
        }
        if (product.getProductSkus() == null || product.getProductSkus().isEmpty()) {
            return;
        }
        Collection<ProductStandard> standardsToReset = product.getProductStandards();
        if (standardsToReset != null) {
            for (ProductStandard productStandard : standardsToReset) {
                // Every product standard starts unselected at -1.
                productStandard.setCheckedIndex(-1);
            }
        }
        String firstSkuId = null;
        for (ProductSku productSku : product.getProductSkus()) {
            // getProductSkuStandards() must not be null for any sku; skus with an empty list are
            // left out of every map and of skuList.
            if (!productSku.getProductSkuStandards().isEmpty()) {
                // The first sku with standards decides which productStandards are built below and
                // in what order.
                if (firstSkuId == null) {
                    firstSkuId = productSku.getId();
                }
                this.skuStands.put(productSku.getId(), new ArrayList());
                StringBuilder sb = new StringBuilder();
                for (ProductSkuStandard productSkuStandard : productSku.getProductSkuStandards()) {
                    List<ProductSkuStandard> list = this.skuStands.get(productSku.getId());
                    list.add(productSkuStandard);
                    sb.append(productSkuStandard.getName());
                    sb.append("-");
                }
                // Example: standards named Red then XL give the key "Red-XL-"; a later sku with
                // the same names in the same order overwrites this entry.
                this.skus.put(sb.toString(), productSku);
            }
        }
        if (this.skuStands.size() > 0) {
            Collection standardsOfProduct = product.getProductStandards();
            // Product standards are only built when the product itself lists some; otherwise
            // productStandards stays as it was.
            if (!(standardsOfProduct == null || standardsOfProduct.isEmpty())) {
                List<ProductSkuStandard> firstSkuStandards = this.skuStands.get(firstSkuId);
                if (firstSkuStandards != null) {
                    for (ProductSkuStandard skuStandard : firstSkuStandards) {
                        // Reuse the product standard with the same detail id, otherwise build one from the sku standard
                        Iterator<ProductStandard> it = product.getProductStandards().iterator();
                        boolean found = false;
                        while (it.hasNext()) {
                            ProductStandard next = it.next();
                            // Intrinsics.areEqual treats two nulls as equal, so a sku standard
                            // without a detail id matches the first product standard that also has
                            // none.
                            if (Intrinsics.areEqual(next.getProductStandardDetailId(), skuStandard.getProductStandardDetailId())) {
                                this.productStandards.add(next);
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            // Passes -1 as the last argument, the same value the reset above uses.
                            this.productStandards.add(new ProductStandard(skuStandard.getSkuId(), skuStandard.getId(), skuStandard.getName(), Integer.valueOf(skuStandard.getProductId()), skuStandard.getProductName(), skuStandard.getProductNumber(), skuStandard.getProductStandardDetailId(), skuStandard.getProductStandardDetailName(), -1));
                        }
                    }
                }
            }
        }
        this.skuList.clear();
        // HashMap iteration order is unspecified, so skuList does not follow the product's sku
        // order.
        for (Map.Entry<String, ProductSku> entry : this.skus.entrySet()) {
            Sku sku = new Sku();
            sku.skuId = entry.getValue().getId();
            // getProductSkuStock() must not be null; only stock above zero counts as in stock, so
            // zero or negative reads as out of stock.
            sku.inStock = entry.getValue().getProductSkuStock().getStock() > 0;
            // Takes the first outer link's image, so every sku needs a non-empty outer link list.
            sku.mainImage = entry.getValue().getOuterLinkList().get(0).getImgUrl();
            Double price = entry.getValue().getPrice();
            sku.originPrice = price != null ? price.doubleValue() : 0.0d;
            // The activity price wins when present: price 99.0 with activity price 79.0 gives
            // originPrice 99.0 and sellingPrice 79.0, and with neither price both are 0.0.
            Double sellingPrice = entry.getValue().getActivityPrice() == null ? entry.getValue().getPrice() : entry.getValue().getActivityPrice();
            sku.sellingPrice = sellingPrice != null ? sellingPrice.doubleValue() : 0.0d;
            sku.stockQuantity = entry.getValue().getProductSkuStock().getStock();
            ArrayList<SkuAttribute> attributes = new ArrayList<>();
            Iterator<ProductSkuStandard> standardIterator = entry.getValue().getProductSkuStandards().iterator();
            while (standardIterator.hasNext()) {
                ProductSkuStandard standard = standardIterator.next();
                SkuAttribute skuAttribute = null;
                // Standards without a detail name get no attribute, so a sku can have fewer
                // attributes than standards.
                if (standard.getProductStandardDetailName() != null) {
                    skuAttribute = new SkuAttribute();
                    skuAttribute.e = standard.getProductStandardDetailName();
                    skuAttribute.f = standard.getName();
                }
                if (skuAttribute != null) {
                    attributes.add(skuAttribute);
                }
            }
            sku.attributes = attributes;
            this.skuList.add(sku);
        }
    }

    public final void filterCankItems(Group group) {
    }

    public final Product getProduct() {
        return this.product;
    }

    public final List<ProductStandard> getProductStandards() {
        return this.productStandards;
    }

    public final ArrayList<Sku> getSkuList() {
        return this.skuList;
    }

    public final ArrayList<Sku> getSkuListForActivity() {
        return this.skuListForActivity;
    }

    public final HashMap<String, List<ProductSkuStandard>> getSkuStands() {
        return this.skuStands;
    }

    public final HashMap<String, ProductSku> getSkus() {
        return this.skus;
    }

    public final SkuSpecNode findTopNode() {
        return null;
    }

    public final void setProduct(Product product) {
        this.product = product;
    }

    public final void setProductStandards(List<ProductStandard> productStandards) {
        this.productStandards = productStandards;
    }

    public final void setSkus(HashMap<String, ProductSku> skus) {
        this.skus = skus;
    }

    public final void setSkuStands(HashMap<String, List<ProductSkuStandard>> skuStands) {
        this.skuStands = skuStands;
    }

    public final void setSkuList(ArrayList<Sku> skuList) {
        this.skuList = skuList;
    }

    public final void setSkuListForActivity(ArrayList<Sku> skuListForActivity) {
        this.skuListForActivity = skuListForActivity;
    }

    /**
     * Returns the first sku in list order whose standards hold every spec's id with an equal
     * value; extra standards on the sku are allowed. specifications must not be null, and when it
     * is empty the first sku with any standards matches. A null list or no match returns null.
     */
    public final ProductSku findSkuByItemSpec(List<Spec> specifications, List<ProductSku> list) {
        Map specMap = new HashMap<>();
        for (Spec spec : specifications) {
            // A later spec with the same id overwrites an earlier one.
            specMap.put(spec.getIdSpec(), spec.getValue());
        }
        if (list != null) {
            for (ProductSku productSku : list) {
                Collection<ProductSkuStandard> productSkuStandards = productSku.getProductSkuStandards();
                if (!(productSkuStandards == null || productSkuStandards.isEmpty())) {
                    boolean matched = true;
                    HashMap standardMap = new HashMap();
                    for (ProductSkuStandard productSkuStandard : productSku.getProductSkuStandards()) {
                        // Example: specs {3: Red} match standards {3: Red, 5: XL} but not {3:
                        // Blue} or {5: XL}.
                        standardMap.put(productSkuStandard.getId(), productSkuStandard.getName());
                    }
                    // The sku matches only when every spec has a standard with the same value
                    Iterator it = specMap.entrySet().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Map.Entry entry = (Map.Entry) it.next();
                        if (!standardMap.containsKey(entry.getKey()) || !Intrinsics.areEqual(standardMap.get(entry.getKey()), entry.getValue())) {
                            matched = false;
                            break;
                        }
                    }
                    if (matched) {
                        return productSku;
                    }
                }
            }
        }
        return null;
    }
}
