/*
 * Immutable holder for one integer goods id used in queries.
 */
package com.prinolor.pdl.beans.query;

public final class GoodsBean {
    private final int id;

    public GoodsBean(int id) {
        this.id = id;
    }

    public final int getId() {
        return this.id;
    }
}
