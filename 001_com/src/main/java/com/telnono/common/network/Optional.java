package com.telnono.common.network;

/**
 * Wraps data that may be null, which RxJava 2 does not let through as an item.
 */
public class Optional<T> {

    private final T value;

    public Optional(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }
}
