/*
 * Mutable holder for a single on/off flag.
 */
package app.filter.panel;

public class ToggleState {
    public boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }
}
