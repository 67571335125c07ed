package app.core.common.framework.widget.hover;

/**
 * A view that reports the hover state it is in.
 */
public interface HoverStateHolder {
    HoverState getState();
}
