package app.support;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds entries in a thread-safe [java.util.concurrent.ConcurrentHashMap].
 **/
public final class ConcurrentStore {
    /**
     * ConcurrentHashMap rejects null keys and values, unlike HashMap.
     */
    public final ConcurrentHashMap entries = new ConcurrentHashMap();
}
