/*
 * Runnable that resumes a stored continuation with the stored dispatcher and Unit, so the
 * resumption happens on whichever thread runs it.
 */
package a_plugin;

import kotlin.Unit;

public final class ValueConsumerRunnable implements Runnable {
    public final DispatcherContext dispatcher;
    public final ResumableContinuation continuation;

    public ValueConsumerRunnable(DispatcherContext dispatcher, ResumableContinuation continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        this.continuation.resume(this.dispatcher, Unit.INSTANCE);
    }
}
