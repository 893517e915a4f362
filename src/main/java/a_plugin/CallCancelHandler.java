/*
 * Cancels the held call when the timeout watchdog reports that time ran out.
 */
package a_plugin;

public final class CallCancelHandler extends TimeoutWatchdog {
    public final Call2 call;

    public CallCancelHandler(Call2 call) {
        this.call = call;
    }

    @Override
    public final void timedOut() {
        this.call.cancel();
    }
}
