/*
 * Coroutine context element that always reports SuspendingElementKey.INSTANCE as its key and runs
 * a one-argument block with a continuation.
 */
package a_plugin;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public interface SuspendingElement extends CoroutineContext.Element {
    @Override
    default CoroutineContext.Key getKey() {
        return SuspendingElementKey.INSTANCE;
    }

    Object runBlock(Function1 function1, Continuation continuation);
}
