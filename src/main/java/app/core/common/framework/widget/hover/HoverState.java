package app.core.common.framework.widget.hover;

import android.view.View;

import com.pelrotia.pott.framework.widget.hover_view.HoverView;

/**
 * Where a HoverView rests in its container: FILL at its topFill ratio of the container height,
 * HOVER at its topHover ratio.
 */
public enum HoverState {
    FILL, HOVER;

    /** Top offset, in pixels, of the view in this state. */
    public int getTop(HoverView view) {
        View parent = view.getContainer();
        int height = parent != null ? parent.getHeight() : view.getHeight();
        float ratio = this == FILL ? view.getTopFill() : view.getTopHover();
        return (int) (height * ratio);
    }
}
