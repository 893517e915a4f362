/*
 * Builds an ExperimentObservable over a CoroutineCompletableSource that runs the block in the
 * given coroutine context.
 */
package a_plugin;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public abstract class CompletableKt {
    public static final ExperimentObservable createCompletable(CoroutineContext coroutineContext, Function2 block) {
        // Rejects any context that already holds an element under ScopeKey.KEY, before anything is
        // built.
        if (coroutineContext.get(ScopeKey.KEY) != null) {
            throw new IllegalArgumentException(("Completable context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had " + coroutineContext).toString());
        }
        CoroutineCompletableSource source = new CoroutineCompletableSource(coroutineContext, block, 0);
        return new ExperimentObservable(source);
    }
}
