package com.lljjcoder.bean;

/**
 * Stand-in for the city picker's city bean (com.lljjcoder, served by no registry): the id and
 * name of a picked area of the app's area list.
 */
public final class CityBean {
    private final String id;
    private final String name;

    public CityBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
}
