package com.google.android.gms.games;

/**
 * Stand-in for Play Games' wrapper of loaded data (the Play Games server is out of reach here).
 */
public class AnnotatedData<T> {

    private final T data;

    AnnotatedData(T data) {
        this.data = data;
    }

    public T get() {
        return data;
    }
}
