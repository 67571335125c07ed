// Stand-in for the vendor render SDK's touch-event handler type.
package sdk.render.engine.event;

public interface EventHandler {
}
