/*
 * Keeps, per load type, a small state object in two independent tables, A and B, shared
 * process-wide through one lazily created instance. Callers store state with setLoadType or
 * setLoadTypeB, read it back with the matching getter, and reset both tables with clearState.
 */
package com.pelrotia.pott.core.details.gott.entity;

import android.util.SparseArray;

public class LoadTypeInstance {

    public static LoadTypeInstance getLoadTypeInstance() {
        return StaticSingletonHolder.instance;
    }

    /**
     * The holder idiom builds the instance only when this class is first loaded, on the first
     * getLoadTypeInstance call, and JVM class initialisation makes that thread-safe.
     */
    public static class StaticSingletonHolder {
        public static final LoadTypeInstance instance = new LoadTypeInstance();
    }

    private LoadTypeInstance() {

    }


    /**
     * The tables are raw and untyped, so the getters must cast what they return.
     */
    public SparseArray sparseArray = new SparseArray();

    public SparseArray sparseArrayB = new SparseArray();


    public void setLoadType(int loadType, int sortType, int state) {
        sparseArray.put(loadType, new LoadState(sortType, state));
    }

    public LoadState getLoadState(int loadType) {
        // An empty table returns null right away. A missing key also yields null from get, so
        // callers must handle null in both cases.
        return sparseArray.size() == 0 ? null : (LoadState) sparseArray.get(loadType);
    }

    /**
     * Resets both tables together, so afterwards getLoadState and getLoadStateB both return null
     * for any key.
     */
    public void clearState() {
        sparseArray.clear();
        sparseArrayB.clear();
    }

    public void setLoadTypeB(int loadType, int sortType, int state) {
        sparseArrayB.put(loadType, new LoadState(sortType, state));
    }

    public LoadState getLoadStateB(int loadType) {
        return sparseArrayB.size() == 0 ? null : (LoadState) sparseArrayB.get(loadType);
    }

    public static class LoadState {
        public int mPage;
        public int mSortType;

        public LoadState(int page, int sortType) {
            mPage = page;
            mSortType = sortType;
        }
    }
}
