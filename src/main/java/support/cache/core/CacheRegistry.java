package support.cache.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One in-memory cache shared by the screens of the app; the chat page empties it when it closes.
 */
public class CacheRegistry {

    private static final CacheRegistry INSTANCE = new CacheRegistry();

    public final Map<Object, Object> entries = new ConcurrentHashMap<>();

    public static CacheRegistry getInstance() {
        return INSTANCE;
    }
}
