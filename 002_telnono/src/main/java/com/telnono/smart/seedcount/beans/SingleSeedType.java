/*
 * Pairs a seed type name with its size, both set in the constructor and never changed.
 */
package com.telnono.smart.seedcount.beans;

public class SingleSeedType {
    private String name;
    private int size;

    public SingleSeedType(String name, int size) {
        this.name = name;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return size;
    }
}
