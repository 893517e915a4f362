/*
 * Resumes a stored continuation from the current state of the job returned by getJob, as a failure
 * or as a success value. It reports that it does not support cancellation.
 */
package a_plugin;

import kotlin.Result;
import kotlin.ResultKt;

public final class ContinuationCancellable extends CancellableBase {
    public final Continuation3 continuation;

    public ContinuationCancellable(Continuation3 continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void resumeWithOutcome(Throwable outcome) {
        kotlinx.coroutines.JobSupport job = getJob();
        // The state is read straight through the job's atomic field updater, and the outcome
        // argument is not used.
        Object state = kotlinx.coroutines.JobSupport._state$volatile$FU.get(job);
        // An exceptional completion resumes the continuation with a failure that carries its
        // cause. Any other state is unboxed by ResultUnwrapper and delivered as a success value.
        if (state instanceof CompletedExceptionally) {
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(Result.constructor_impl(ResultKt.createFailure(((CompletedExceptionally) state).cause)));
        } else {
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(Result.constructor_impl(ResultUnwrapper.unboxState(state)));
        }
    }

    @Override
    public final boolean supportsCancellation() {
        return false;
    }
}
