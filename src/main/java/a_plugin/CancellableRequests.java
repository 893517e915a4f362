/*
 * Holds pending requests, each carrying a suspended continuation. It ends them either by
 * cancelling all with one exception, or by resuming all with Unit and then clearing the vector.
 */
package a_plugin;

import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.Unit;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

public final class CancellableRequests {
    public final ObserverVector callbacks = new ObserverVector(new RequestQueue.Request[16], 0);

    public final void cancelAll(CancellationException cancellationException) {
        ObserverVector observerVector = this.callbacks;
        int i = observerVector.size;
        // Continuations are copied out first, so cancel handlers that remove entries from the
        // vector cannot shift the indices still being read.
        PendingContinuation[] continuations = new PendingContinuation[i];
        for (int i2 = 0; i2 < i; i2++) {
            continuations[i2] = ((RequestQueue.Request) observerVector.content[i2]).continuation;
        }
        for (int i3 = 0; i3 < i; i3++) {
            continuations[i3].cancel(cancellationException);
        }
        // Cancellation is expected to have removed every request from the vector, and anything
        // left is only reported, not thrown.
        if (!(observerVector.size == 0)) {
            Logger7.report("uncancelled requests present");
        }
    }

    public final void resumeAll() {
        ObserverVector observerVector = this.callbacks;
        // until(0, size) is empty when size is 0, giving first greater than last so the loop never
        // runs. For example, size 3 gives first 0 and last 2.
        IntProgression progression = RangesKt.until(0, observerVector.size);
        int first = progression.getFirst();
        int last = progression.getLast();
        if (first <= last) {
            while (true) {
                ((RequestQueue.Request) observerVector.content[first]).continuation.resumeWith(Result.constructor_impl(Unit.INSTANCE));
                if (first == last) {
                    break;
                }
                first++;
            }
        }
        // Unlike cancelAll, this method empties the vector itself after resuming.
        observerVector.clear();
    }
}
