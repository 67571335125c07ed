package com.mm.recorduisdk.utils.filter;

/**
 * Callback types of the recorder's filter and edit panels.
 */
public class Utils {
    /** Hears a tapped item or a finished step. */
    public interface Callback<T> {
        void call(T t);
    }

    /** Receives a loaded result, or null when loading failed. */
    public interface ResultCallback<T> {
        void onResult(T t);
    }

    /** Receives a chosen filter or a filter download's outcome. */
    public interface FilterCallback<T> {
        void onResult(T t);
    }
}
