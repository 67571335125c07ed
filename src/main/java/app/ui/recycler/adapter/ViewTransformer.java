/*
 * Base type for objects that adjust a view from its float position and layout direction.
 */
package app.ui.recycler.adapter;

import android.view.View;

public abstract class ViewTransformer {

    public abstract void transformView(View view, float position, boolean orientationRTL);

}
