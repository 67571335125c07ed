package lib.bus.core;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's second event bus, kept apart from EventBus.getDefault() so a subscriber can sit on
 * both.
 */
public class EventBusHelper {
    public static final EventBusHelper instance = new EventBusHelper();

    public final EventBus bus = EventBus.builder().build();

    public EventBus getBus() {
        return bus;
    }
}
