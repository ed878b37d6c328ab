/*
 * A node in a chain of SKU spec key/value pairs. Each node links back to its preceding node and
 * keeps its following nodes in an insertion-ordered set. Equality and hashing use only key and
 * value, so the links play no part when nodes are compared or stored.
 */
package com.prinolor.pdl.beans;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

public final class SkuSpecNode {
    private String key = "";
    private String value = "";
    /**
     * LinkedHashSet keeps insertion order. Because equality uses key and value, adding a node with
     * the same pair as an existing child leaves the set unchanged.
     */
    private Set<SkuSpecNode> next = new LinkedHashSet<>();
    private SkuSpecNode prviewNode;

    public final SkuSpecNode getPrviewNode() {
        return prviewNode;
    }

    public final void setPrviewNode(SkuSpecNode skuSpecNode) {
        prviewNode = skuSpecNode;
    }

    public final String getKey() {
        return key;
    }

    public final void setKey(String str) {
        key = str;
    }

    public final Set<SkuSpecNode> getNext() {
        return next;
    }

    public final void setNext(Set<SkuSpecNode> set) {
        next = set;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String str) {
        value = str;
    }

    public final boolean hasNext() {
        return !next.isEmpty();
    }

    @Override
    public boolean equals(Object obj) {
        return (obj != null && (obj instanceof SkuSpecNode)) && Objects.equals(key, ((SkuSpecNode) obj).key) && Objects.equals(value, ((SkuSpecNode) obj).value);
    }

    @Override
    public int hashCode() {
        // Both key and value are dereferenced here, so the setters must not be given null for a
        // node that goes into a set.
        return key.hashCode() + value.hashCode();
    }
}
