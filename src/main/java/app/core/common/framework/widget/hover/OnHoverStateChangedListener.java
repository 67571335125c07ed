package app.core.common.framework.widget.hover;

/**
 * Told when a hover container moves from one state to another.
 */
public interface OnHoverStateChangedListener {
    void onHoverStateChanged(HoverState oldState, HoverState newState);
}
