package a_plugin;

import java.util.logging.Logger;

/**
 * Creates a JDK Logger instance for a class to call at runtime.
 */
public final class LazyLogger {
    public final String loggerName;
    public final LockHolder lock = new LockHolder();
    public volatile Logger logger;

    /** Creates an instance with a class. */
    public LazyLogger(Class clazz) {
        this.loggerName = clazz.getName();
    }

    /**
     * Uses double-checked locking. The volatile field makes a logger published by one thread
     * visible to the others without taking the lock.
     */
    public Logger a() {
        Logger result = logger;
        if (result != null) {
            return result;
        }
        synchronized (lock) {
            // In case two threads call this and both decided to initialize the logger.

            Logger r = logger;
            if (r != null) {
                return r;
            }
            // Logger.getLogger returns the same instance for the same name, so a duplicate lookup
            // would still yield one logger.
            logger = result = Logger.getLogger(loggerName);
        }
        return result;
    }
}
