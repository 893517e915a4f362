package a_plugin;

import android.os.SystemClock;

public abstract class ClockSource {
    public static final CommonUtils clock;

    // Falls back to the millisecond clock where the nanosecond clock is missing.
    static {
        CommonUtils selected;
        try {
            // This call only probes availability. It throws where the nanosecond clock is missing,
            // and its result is ignored.
            SystemClock.elapsedRealtimeNanos();
            selected = new CommonUtils(0);
        }
        catch(Throwable e) {
            SystemClock.elapsedRealtime();
            selected = new CommonUtils(1);
        }
        clock = selected;
    }
}
