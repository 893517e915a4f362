/*
 * Holds two atomic counters that start at zero and can be updated from several threads without
 * locking.
 */
package a_plugin;

import java.util.concurrent.atomic.AtomicInteger;

public final class RequestCounters {
    public final AtomicInteger requestCounter = new AtomicInteger();
    public final AtomicInteger errorCounter = new AtomicInteger();
}
