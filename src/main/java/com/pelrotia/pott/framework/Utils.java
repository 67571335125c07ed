package com.pelrotia.pott.framework;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class Utils {
    public static Application application;

    public static void init(Application app) {
        application = app;
    }

    /**
     * One result handed back. Callers written against call or accept reach the same onResult.
     */
    public interface Callback<T> {
        void onResult(T t);

        default void call(T t) {
            onResult(t);
        }

        default void accept(T t) {
            onResult(t);
        }
    }

    /**
     * Two values handed back (an item and what goes with it). Callers written against call,
     * onResult, onLongPress or onClick reach the same onItemClick.
     */
    public interface ItemClickCallback<A, B> {
        void onItemClick(A a, B b);

        default void call(A a, B b) {
            onItemClick(a, b);
        }

        default void onResult(A a, B b) {
            onItemClick(a, b);
        }

        default void onLongPress(A a, B b) {
            onItemClick(a, b);
        }

        default void onClick(A a, B b) {
            onItemClick(a, b);
        }
    }

    /**
     * The activities that are alive, oldest first; ActivityLifecycleTracker keeps it.
     */
    public static class ActivityStack {
        public static final List<Activity> activities = new ArrayList<>();
    }
}
