package app.ui.moment.model.lazy;

import android.view.View;

/**
 * Holds a view that is shown and hidden on demand (a ViewStub inflates when first shown); once
 * destroyed, late results aimed at the holder are dropped.
 */
public class LazyViewHolder<V extends View> {
    public final V view;
    public boolean destroyed;

    public LazyViewHolder(V view) {
        this.view = view;
    }

    public void show() {
        if (!destroyed) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }

    public void destroy() {
        destroyed = true;
    }
}
