/*
 * Clock backed by SystemClock.elapsedRealtime: milliseconds since boot, counting deep sleep, and
 * unaffected by wall-clock changes.
 */
package a_plugin;

import android.os.SystemClock;

public class ElapsedRealtimeClock implements Clock {
    @Override
    public final long now() {
        return SystemClock.elapsedRealtime();
    }
}
