/*
 * FlowCollector that fails on the first emit by rethrowing the stored throwable unchanged. Generic
 * type erasure lets checked exceptions pass without being declared or wrapped.
 */
package a_plugin;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ThrowingFlowCollector implements FlowCollector {
    public final Throwable error;

    public ThrowingFlowCollector(Throwable th) {
        this.error = th;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The outer throw is never reached, because sneakyThrow always throws.
        throw sneakyThrow(this.error);
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
