/*
 * Defers inflating a ViewStub until inflate is called, then passes the inflated view to every
 * listener registered before that point. A listener added later is called at once with the
 * existing view. The stub field doubles as the state flag: non-null means not yet inflated, and
 * null means inflated.
 */
package app.moment.model;

import android.view.View;
import android.view.ViewStub;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * <b>LazyView</b>
 * 懒加载视图的管理类
 *
 */
public class LazyView<T extends View> {
    public ViewStub stub;

    public T view;

    public Set<OnInflateListener<T>> listeners;

    /**
     * A null stub is rejected here because isInflated would otherwise report the view as already
     * inflated.
     */
    public LazyView(ViewStub stub) {
        if (stub == null) {
            throw new RuntimeException("ViewStub instance can not be null");
        } else {
            this.stub = stub;
        }
    }

    public void addOnInflateListener(OnInflateListener<T> listener) {
        if (listener != null) {
            if (isInflated()) {
                listener.onInflate(view);
            } else {
                if (listeners == null) {
                    listeners = new LinkedHashSet<>();
                }
                // LinkedHashSet keeps listeners in registration order and ignores one added twice.
                listeners.add(listener);
            }
        }
    }

    public T inflate() {
        if (stub != null) {
            view = (T) stub.inflate();
            // Clearing the stub makes later calls return the cached view instead of inflating
            // again. It also routes later listeners straight to the view.
            stub = null;
            if (listeners != null) {
                for (OnInflateListener<T> listener : listeners) {
                    listener.onInflate(view);
                }
            }
        }
        return view;
    }

    public boolean isInflated() {
        return stub == null;
    }

    public interface OnInflateListener<T extends View> {
        void onInflate(T view);
    }
}
