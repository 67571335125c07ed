package app.client.core.common.event;

/**
 * Posted on the EventBus when the home map is about to be captured as a picture; the map screen
 * clears its card panel away so the capture shows the map itself.
 */
public class MapScreenShotEvent {
}
