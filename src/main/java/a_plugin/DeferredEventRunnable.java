/*
 * Captures the arguments of one MeasurementService.logEvent call, so that the call runs later on
 * whatever thread executes this Runnable.
 */
package a_plugin;

import android.os.Bundle;

public final class DeferredEventRunnable implements Runnable {
    public final MeasurementService service;
    public final String origin;
    public final String name;
    public final long timestamp;
    public final Bundle params;
    public final boolean enabled;
    public final boolean forced;
    public final boolean external;

    public DeferredEventRunnable(MeasurementService service, String origin, String name, long timestamp, Bundle params, boolean enabled, boolean forced, boolean external) {
        this.origin = origin;
        this.name = name;
        this.timestamp = timestamp;
        this.params = params;
        this.enabled = enabled;
        this.forced = forced;
        this.external = external;
        this.service = service;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Arguments are passed in the order the constructor took them, and params is the same
        // Bundle reference that was given at construction.
        this.service.logEvent(this.origin, this.name, this.timestamp, this.params, this.enabled, this.forced, this.external);
    }
}
